package shape;

/**
 * Something drawn in a shape that can be changed.
 */
public interface ShapeAppearanceAware {
    void setShapeAppearanceModel(ShapeModel model);
}

package shape;

/**
 * The shape of a drawable: a rectangle whose corners are rounded by cornerSize pixels.
 */
public final class ShapeModel {
    public final float cornerSize;

    public ShapeModel(float cornerSize) {
        this.cornerSize = cornerSize;
    }
}

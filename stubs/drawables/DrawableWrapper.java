// Stand-in for AndroidX's marker of a drawable that already wraps another for tinting.
package drawables;

public interface DrawableWrapper {
}

// Stand-in for AndroidX's interface of a tint wrapper around another drawable.
package drawables;

public interface WrappedDrawable {
}

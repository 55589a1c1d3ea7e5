// Stand-in for AndroidX's Insets: four edge sizes in pixels.
package app.geometry;

public final class InsetBox {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetBox(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}

// Stand-in for AndroidX ConstraintLayout's layout params: a view's size and the parent edges its
// own edges are tied to (0 is the parent). In any other layout they act as margin params.
package app.layout;

import android.view.ViewGroup;

public final class ConstraintParams extends ViewGroup.MarginLayoutParams {
    public int leftToLeft = -1;
    public int topToTop = -1;
    public int rightToRight = -1;
    public int bottomToBottom = -1;

    public ConstraintParams(int width, int height) {
        super(width, height);
    }
}

package views;

import android.view.View;

/**
 * Sets view properties that transitions change, on platforms without the newer public calls.
 */
public class ViewUtilsImpl {
    public ViewUtilsImpl(int unused) {
    }

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    public void setTransitionAlpha(View view, float value) {
        view.setTransitionAlpha(value);
    }
}

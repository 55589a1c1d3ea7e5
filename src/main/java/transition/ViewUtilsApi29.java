package transition;

import android.view.View;

/**
 * From API 29 the four edges and the transition alpha are set through public calls.
 */
public final class ViewUtilsApi29 extends ViewUtilsApi23 {
    public ViewUtilsApi29(int unused) {
        super(unused);
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setTransitionAlpha(View view, float value) {
        view.setTransitionAlpha(value);
    }
}

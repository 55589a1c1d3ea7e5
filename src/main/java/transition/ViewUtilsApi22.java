package transition;

import android.view.View;

import views.ViewUtilsImpl;

/**
 * From API 22 a view's four edges can be set in one call (hidden until API 29).
 */
public class ViewUtilsApi22 extends ViewUtilsImpl {
    public ViewUtilsApi22(int unused) {
        super(unused);
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        try {
            view.setLeftTopRightBottom(left, top, right, bottom);
        } catch (NoSuchMethodError e) {
            super.setLeftTopRightBottom(view, left, top, right, bottom);
        }
    }
}

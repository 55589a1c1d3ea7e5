/*
 * Static entry point for view operations used by transitions. It delegates to one implementation,
 * chosen by SDK level when the class loads.
 */
package transition;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import views.ViewUtilsImpl;

public abstract class ViewUtils {
    public static ViewUtilsImpl impl;
    public static final TransitionProperty translationAlpha;

    static {
        // Checked newest first: API 29 and up, 23 to 28, 22, and anything older falls back to the
        // base implementation.
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewUtilsApi29(25);
        } else if (Build.VERSION.SDK_INT >= 23) {
            impl = new ViewUtilsApi23(25);
        } else if (Build.VERSION.SDK_INT >= 22) {
            impl = new ViewUtilsApi22(25);
        } else {
            impl = new ViewUtilsImpl(25);
        }
        // Float-typed property named translationAlpha, built once and shared as a static.
        translationAlpha = new TransitionProperty(Float.class, "translationAlpha", 5);
        new TransitionProperty(Rect.class, "clipBounds", 6);
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        impl.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public static void setTransitionAlpha(View view, float value) {
        impl.setTransitionAlpha(view, value);
    }
}

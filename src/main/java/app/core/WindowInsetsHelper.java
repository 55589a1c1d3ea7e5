/*
 * Every method except noOp calls APIs added in Android 11 (API level 30), so callers on older
 * releases must check the SDK level before calling them.
 */
package app.core;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

import java.util.List;

/**
 * Static wrappers around platform window-insets and activity-manager APIs.
 */
public abstract class WindowInsetsHelper {

    public static void setLightStatusBars(WindowInsetsController controller) {
        // Passing the flag as both value and mask changes only the light-status-bar bit and leaves
        // the other appearance flags as they are.
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        );
    }

    public static void noOp() {
    }

    public static void setInsets(WindowInsets.Builder builder, int type, Insets value) {
        builder.setInsets(type, value);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper) {
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static List getExitReasons(ActivityManager manager) {
        // A null package means the caller's own package, and pid 0 with maxNum 0 asks for every
        // recorded exit of any of its processes.
        return manager.getHistoricalProcessExitReasons(null, 0, 0);
    }

}

// Stand-in for the ad SDK's view helper: whether a view's window may show over the lock screen.
package adshelpers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Reads FLAG_SHOW_WHEN_LOCKED from the root view's window params, else from its Activity's window,
 * else returns false.
 */
public final class AdViewUtils {
    public static boolean canShowOnLockScreen(View view) {
        View root = view.getRootView();
        ViewGroup.LayoutParams params = root == null ? null : root.getLayoutParams();
        if (params instanceof WindowManager.LayoutParams) {
            return (((WindowManager.LayoutParams) params).flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0;
        }
        Context context = view.getContext();
        if (context instanceof Activity && ((Activity) context).getWindow() != null) {
            return (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0;
        }
        return false;
    }
}

package callbacks;

import app.platform.AppHelpers;
import app.tasks.TaskRunnable;

/**
 * A callback bound to a screen, owner. Kind 4 is the purchase screen's billing listener: onResult
 * gets the ad-free offer, or null when none could be loaded, and shows it on the main thread. Kind
 * 5 is the SelectItemActivity a picked row reports to.
 */
public final class ResultCallback {
    public final Object owner;
    public final int kind;

    public ResultCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public final void onResult(Object value) {
        AppHelpers.runOnMainThreadDelayed(0, new TaskRunnable(this.owner, 9, value));
    }
}

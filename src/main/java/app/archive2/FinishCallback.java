/*
 * Completion callback that posts a TaskRunnable wrapping the EntryCallback to the main thread with
 * zero delay, but only when the flag fixed at construction is set. The boolean passed to onResult
 * is not consulted.
 */
package app.archive2;

import app.files.saf.TaskRunnable;
import app.core.ResultCallback;
import app.platform.AppHelpers;

public final class FinishCallback implements ResultCallback {

    public final boolean shouldNotify;
    public final EntryCallback callback;

    public FinishCallback(boolean shouldNotify, EntryCallback callback) {
        this.shouldNotify = shouldNotify;
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean result) {
        if (shouldNotify) {
            AppHelpers.runOnMainThreadDelayed(0, new TaskRunnable(callback, 18));
        }
    }
}

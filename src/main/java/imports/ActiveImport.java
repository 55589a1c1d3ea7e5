package imports;

import app.core.ResultCallback;
import app.core2.CompositeTask;
import app.handlers.MultiCallback;
import app.provider.ProviderSlot;

import base.BaseActivity;

/**
 * A step left waiting on a send; kind says which. 12 marks the send (target, a Request) that
 * waits for more items, so import progress can be reported over its connection. 25 follows the
 * send's progress dialog (target) and shows the result dialog queued meanwhile. 20 tells a file
 * move (target) that its file could not be moved.
 */
public final class ActiveImport implements ResultCallback {
    public final Object target;
    public final int kind;

    public ActiveImport(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onResult(boolean result) {
        switch (this.kind) {
            case 25:
                utils.AppUtils.showNextQueuedDialog((BaseActivity) ((CompositeTask) this.target).primary, new ProviderSlot(13));
                return;
            case 20:
                ((MultiCallback) this.target).onFileMoved(null, false);
                return;
            default:
                return;
        }
    }
}

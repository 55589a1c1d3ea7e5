/*
 * Forwards a cancel and a boolean result to the owning TransferReceiver. On cancel it sets
 * keepScreenOn while holding statsLock, then closes everything through the receiver's callback if
 * one is set. On result it shows the next queued dialog on the engine's primary activity, ignoring
 * the result value.
 */
package app.transfer3;

import base.BaseActivity;
import app.core.ResultCallback;
import app.provider.ProviderSlot;
import app.transfer5.ProgressCallback;

public final class RecvStateBridge implements ResultCallback, ProgressCallback {
    public final TransferReceiver owner;
    public RecvStateBridge(TransferReceiver instance) {
        this.owner = instance;
    }

    @Override
    public void onCancel() {
        TransferReceiver transferReceiver = this.owner;
        transferReceiver.statsLock.acquireUninterruptibly();
        transferReceiver.keepScreenOn = true;
        transferReceiver.statsLock.release();
        if (transferReceiver.callback != null) {
            transferReceiver.callback.closeAll();
        }
    }

    @Override
    public void onResult(boolean result) {
        ProviderSlot varArgs = new ProviderSlot(13);
        utils.AppUtils.showNextQueuedDialog((BaseActivity)owner.engine.primary, varArgs);
    }
}

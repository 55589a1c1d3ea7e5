/*
 * Carries a target object, a boolean and a kind, and on run applies the boolean to the target in
 * the way the kind selects. Depending on the kind, it toggles the purchase button and progress
 * bar, passes the value on as a result, shows or hides a container, stops the transfer server, or
 * asks the transfer service to stop. The same instance can be run directly or posted to the main
 * thread through onState.
 */
package app.ui.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jallatro.filetransferapp.activities.PurchaseActivity;
import com.jallatro.filetransferapp.server.TransferService;
import com.google.android.gms.internal.ads.tn;

import base.BaseActivity;
import app.core2.CompositeTask;
import app.ui.controls.DialogControls;
import app.handlers.DeferredAction;
import app.tasks2.DispatchTask;
import app.transfer.session.TransferServer;
import app.transfer2.MediaInfo;
import app.util.AppUtils;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Its meaning depends on kind: the busy state in case 0, the forwarded result in cases 1 to 3
     * and 7, the wanted visibility in cases 4 to 6, and whether to stop completely in the default
     * case.
     */
    public final boolean flag;

    public DeferredTask(Object obj, boolean flag, int i) {
        this.kind = i;
        this.target = obj;
        this.flag = flag;
    }

    // A share batch has been gathered: the task's change is applied then, on the main thread.
    public void onState(app.transfer3.TransferState state) {
        app.platform.AppHelpers.runOnMainThreadDelayed(0, this);
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                PurchaseActivity activity = (PurchaseActivity) this.target;
                // While true the button is both disabled and gone, so it cannot be pressed again
                // while the progress bar shows; false restores it.
                if (this.flag) {
                    activity.premiumButton.setEnabled(false);
                    activity.premiumButton.setVisibility(8);
                    activity.progressBar.setVisibility(0);
                } else {
                    activity.progressBar.setVisibility(8);
                    activity.premiumButton.setEnabled(true);
                    activity.premiumButton.setVisibility(0);
                }
                return;
            }
            case 1:
                ((DeferredAction) this.target).onResult(this.flag);
                return;
            case 2:
                ((DispatchTask) this.target).onResult(this.flag);
                return;
            case 3:
                ((DialogControls) this.target).setActive(this.flag);
                return;
            case 4: {
                View container = (ViewGroup) ((MediaInfo) this.target).container;
                // Change visibility only when it differs from the requested state
                if ((container.getVisibility() == 0) != this.flag) {
                    container.setVisibility(this.flag ? 0 : 8);
                }
                return;
            }
            case 5: {
                View container = (ViewGroup) ((CompositeTask) this.target).holder;
                if ((container.getVisibility() == 0) != this.flag) {
                    container.setVisibility(this.flag ? 0 : 8);
                }
                return;
            }
            case 6: {
                View panel = (ViewGroup) ((tn) this.target).t;
                if ((panel.getVisibility() == 0) != this.flag) {
                    panel.setVisibility(this.flag ? 0 : 8);
                }
                return;
            }
            case 7:
                ((TransferServer) this.target).stop(this.flag);
                return;
            // Reached for kind 8 and above; target must be a BaseActivity, which serves as the
            // Context that starts the service.
            default: {
                boolean completely = this.flag;
                Context context = (BaseActivity) this.target;
                // Ask the transfer service to stop
                Intent intent = new Intent(context, TransferService.class);
                intent.putExtra("actionCode", 2);
                intent.putExtra("completely", completely);
                try {
                    context.startService(intent);
                    return;
                } catch (Exception e) {
                    // The event name records the flag, so a failed full stop logs
                    // TransferService_stopErr_fully_1; the exception is not rethrown.
                    AppUtils.logEvent("TransferService_stopErr_fully_" + (completely ? '1' : '0'));
                    e.getLocalizedMessage();
                    return;
                }
            }
        }
    }
}

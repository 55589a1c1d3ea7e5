/*
 * Runs the action behind one receiver menu option, chosen by id, and reacts to a boolean result by
 * checking connectivity. RecvMenuListener creates these with ids 0, 2, 3, 4 and 5; id 3 reapplies
 * the activity theme after C_2.g, and id 4 logs a rate event first.
 */
package app.transfer3;

import app.core.ResultCallback;
import app.actions.ActionCallback;
import app.net.ConnectivityUtils;
import app.platform.AppHelpers;
import app.provider.ProviderSlot;

import com.jallatro.filetransferapp.device_to_device.receive.RecvActivity;
import com.google.android.gms.internal.play_billing.C_2;

/** Listener for the items of the receiver's menu and for a boolean result. */
public final class RecvDialogListener implements ActionCallback, ResultCallback {
    public final RecvActivity activity;
    public final int id;
    public RecvDialogListener(final RecvActivity activity, final int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onAction() {
        switch (id) {
            case 0:
                C_2.b0(activity);
                break;
            case 2:
                helpers.AppUtils.showReceiveHelp(activity,new ProviderSlot(12));
                break;
            case 3:
                C_2.g();
                activity.applyTheme();
                break;
            case 4:
                app.util.AppUtils.logEvent("RecvView_rateIt");
                C_2.V(activity);
                break;
            // Reached by id 5 and by any id without its own case.
            default:
                C_2.c(activity);
                break;
        }
    }

    @Override
    public void onResult(boolean result) {
        // The result value is ignored; without connectivity the check is retried after one second
        // through RecvSetupTask with id 2.
        if(ConnectivityUtils.isAvailable()){
            C_2.m(activity);
        } else {
            final Runnable setupSenderRunnable = new RecvSetupTask(activity, 2);
            AppHelpers.runOnMainThreadDelayed(1000,setupSenderRunnable);
        }

    }
}

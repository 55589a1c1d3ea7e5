/*
 * Runs one of several closing or follow-up steps, chosen by the kind given at construction, when
 * it is invoked as a callback. Kinds 0 to 4 finish the activity held as the target, and kind 5
 * shows receive help for the current transfer session. Any other kind shows a message dialog on a
 * send screen.
 */
package app.ui.actions;

import app.callback.Callback;
import helpers.AppUtils;
import app.netsend.SendCallback;
import app.platform.AppHelpers;
import app.provider.ProviderSlot;
import app.shimmer.TransferViewState;
import app.transfer.session.TransferServer;

import com.jallatro.filetransferapp.activities.AboutActivity;
import com.jallatro.filetransferapp.activities.AttributionsActivity;
import com.jallatro.filetransferapp.activities.PurchaseActivity;
import com.jallatro.filetransferapp.activities.SelectItemActivity;
import com.jallatro.filetransferapp.activities.SettingsActivity;
import com.jallatro.filetransferapp.device_to_device.send.SendActivity;

public final class ActivityFinishAction implements Callback {
    /**
     * Selects the branch in invoke, and it must match the runtime type of target, or the cast in
     * that branch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActivityFinishAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Used for any kind above 5, so target must be a TransferViewState; the dialog is shown on its
     * SendActivity with an empty second text and a SendCallback built on that same activity.
     */
    private void sendErrorDialog() {
        TransferViewState state = (TransferViewState) target;
        String message = AppHelpers.getAppString(2131821206);
        SendActivity activity = state.activity;
        AppHelpers.showMessageDialog(activity, message, "", new SendCallback(activity, 0));
    }

    @Override
    public void invoke() {
        switch (this.kind) {
            case 0:
                ((AboutActivity) this.target).finish();
                return;
            case 1:
                ((AttributionsActivity) this.target).finish();
                return;
            case 2:
                ((PurchaseActivity) this.target).finish();
                return;
            case 3:
                ((SelectItemActivity) this.target).finish();
                return;
            case 4:
                ((SettingsActivity) this.target).finish();
                return;
            case 5:
                AppUtils.showReceiveHelp(TransferServer.INSTANCE.getSession().getSource(), new ProviderSlot(13));
                return;
            default:
                sendErrorDialog();
                return;
        }
    }
}

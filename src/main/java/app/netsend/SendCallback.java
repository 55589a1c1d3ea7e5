/*
 * A single callback type whose kind field chooses what it does to the activity on a result or an
 * action. onResult only separates kind 0 from all other kinds. onAction has distinct branches for
 * kinds 1, 4, 5 and 6, and any other kind takes the default branch. onCancel ignores kind and
 * stops the activity's receive request.
 */
package app.netsend;


import app.net.connection.SocketConnection;

import app.provider.ProviderSlot;
import requests.Request;
import app.util.AppUtils;

import com.jallatro.filetransferapp.device_to_device.send.SendActivity;
import com.google.android.gms.internal.play_billing.C_2;

import java.util.concurrent.Semaphore;

public final class SendCallback implements app.core.ResultCallback, app.actions.ActionCallback, app.transfer5.ProgressCallback {
    public final SendActivity activity;
    public final int kind;

    public SendCallback(SendActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        SendActivity activity = this.activity;

        switch (kind) {
            case 0:
                // Kind 0 opens the send help with provider slot 13; kind 4 in onAction uses slot
                // 14.
                helpers.AppUtils.showSendHelp(activity, new ProviderSlot(13));
                break;

            default:
                C_2.m(activity);
                break;
        }
    }

    @Override
    public void onCancel() {
        SendActivity sendActivity = this.activity;
        Request receiveState = sendActivity.receiveState;
        Semaphore semaphore = (Semaphore) receiveState.lock;

        // The cancelled flag is set and the connection closed under the request's lock; when there
        // is no connection, only the flag is set.
        semaphore.acquireUninterruptibly();
        receiveState.cancelled = true;

        SocketConnection connection = (SocketConnection) receiveState.connection;
        if (connection != null) {
            connection.closeAll();
        }

        semaphore.release();
    }

    @Override
    public void onAction() {
        SendActivity activity = this.activity;

        switch (kind) {
            case 1:
                C_2.b0(activity);
                break;
            case 4:
                helpers.AppUtils.showSendHelp(activity, new ProviderSlot(14));
                break;
            case 5:
                C_2.g();
                // Kind 5 reapplies the activity's theme after the call above.
                activity.applyTheme();
                break;
            case 6:
                AppUtils.logEvent("SendView_rateIt");
                C_2.V(activity);
                break;
            default:
                C_2.c(activity);
                break;
        }
    }
}

/*
 * Applies one update to the server screen, picked by actionId: 0 and 2 set the notice view's
 * second label, 1 runs the activity's permission check, and any other id logs an IP change and
 * shows a change-network message dialog.
 */
package app.server.ui;

import app.provider.ProviderSlot;
import warning.WarningViews;

import app.platform.AppHelpers;

import app.transfer.session.TransferServer;
import app.util.AppUtils;

import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.server.ServerUI.ServerActivity;

import app.log.Logger2;

/**
 * Runnable performing one of several server screen updates, chosen by the action id.
 */
public final class ServerTask implements Runnable {
    public final int actionId;
    public final ServerActivity activity;

    public ServerTask(ServerActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ServerActivity activity = this.activity;
        switch (actionId) {
            case 0:
                ((WarningViews) activity.noticeView.controls).secondLabel.setText(R.string.rate_us_1);
                return;
            case 1:
                activity.permChecker.check(new Logger2(4, 10), new ProviderSlot(3), false);
                return;
            case 2:
                // Throws NullPointerException here if the activity is null, before the server
                // state is read.
                activity.getClass();
                // While the transfer server is running the label shows the notUploadImages_hc
                // text; once it has stopped the label is cleared to an empty string.
                if (TransferServer.INSTANCE.isRunning()) {
                    ((WarningViews) activity.noticeView.controls).secondLabel.setText(R.string.notUploadImages_hc);
                    return;
                }
                ((WarningViews) activity.noticeView.controls).secondLabel.setText("");
                return;
            default:
                AppUtils.logEvent("IP_changed");
                AppHelpers.showMessageDialog(activity, AppHelpers.getAppString(R.string.change_network_title), AppHelpers.getAppString(R.string.change_network_description), new ProviderSlot(13));
                return;
        }
    }
}

/*
 * Updates the ServerActivity held in a DatabaseViewHelper, picked by mode: 0 marks the connection
 * up and reloads password and port into the activity's ServerSettings, 1 marks the IP as not found
 * and starts a two-second retry timer, and any other mode clears the notice labels and subtitle.
 */
package app.server.ui;

import app.transfer3.TimerAction;
import app.ui2.DatabaseViewHelper;
import app.util.AppUtils;
import warning.WarningViews;

import com.jallatro.filetransferapp.server.ServerUI.ServerActivity;

import java.util.Timer;

/**
 * Runnable updating the server screen held by a {@link DatabaseViewHelper}, chosen by the mode.
 */
public final class ServerTimerTask implements Runnable {
    public final int mode;
    public final DatabaseViewHelper holder;

    public ServerTimerTask(DatabaseViewHelper holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    public ServerTimerTask(DatabaseViewHelper holder, String label) {
        this.mode = 0;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ServerActivity activity = (ServerActivity) this.holder.holder;
                if (activity != null) {
                    activity.onConnectionStateChanged(true);
                    // The settings object belongs to the activity, so these writes change its
                    // values in place; the port falls back to 8080 when the stored preference is
                    // zero or negative.
                    ServerSettings serverSettings = activity.serverState;
                    serverSettings.passwordEnabled = AppUtils.getBooleanPref("set_password");
                    serverSettings.password = AppUtils.getStringPref("password");
                    serverSettings.port = ServerSettings.getPort();
                    activity.subtitleText.setText("");
                    return;
                }
                return;
            case 1:
                DatabaseViewHelper holder = this.holder;
                ServerActivity activity2 = (ServerActivity) holder.holder;
                activity2.onConnectionStateChanged(false);
                activity2.serverState.ipNotFound = true;
                AppUtils.putBooleanPref("ipNotFound", true);
                AppUtils.logEvent("IP_not_found");
                // Keep retrying every two seconds, on a new timer in place of any earlier retry.
                ((Timer) holder.extra).cancel();
                holder.extra = new Timer();
                ((Timer) holder.extra).schedule(new TimerAction(holder, 3), 0L, 2000L);
                return;
            default:
                // When the held activity is null the run does nothing, so a closed screen is left
                // untouched.
                if (((ServerActivity) this.holder.holder) != null) {
                    ServerActivity activity3 = (ServerActivity) this.holder.holder;
                    ((WarningViews) activity3.noticeView.controls).secondLabel.setText("");
                    activity3.subtitleText.setText("");
                    ((WarningViews) activity3.noticeView.controls).firstLabel.setText("");
                    return;
                }
                return;
        }
    }
}

/*
 * Timer task whose action is chosen by kind. Kind 0 and the default poll for a Wi-Fi address and
 * continue once one appears: kind 0 calls checkIpAddress on the receiver, the default starts a
 * session on a DatabaseViewHelper. Kinds 1 and 2 post a TaskRunnable, with codes 21 and 23 and
 * this task as its target, to the main thread.
 */
package app.transfer3;

import app.ui2.DatabaseViewHelper;
import app.files.saf.TaskRunnable;
import app.platform.AppHelpers;

import com.jallatro.filetransferapp.device_to_device.receive.RecvActivity;

import java.util.Timer;
import java.util.TimerTask;

public final class TimerAction extends TimerTask {
    public final int kind;
    public final Object target;

    public TimerAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                RecvActivity recvActivity = (RecvActivity) target;
                String iP = app.util.AppUtils.getWifiIpAddress();
                if (!iP.equals("")) {
                    // Cancelling from inside run lets this run finish but stops any further runs;
                    // the timer stays for a later retry.
                    cancel();
                    recvActivity.checkIpAddress();
                }
                break;
            }
            case 1:
                AppHelpers.runOnMainThreadDelayed(0, new TaskRunnable(this, 21));
                break;
            case 2:
                AppHelpers.runOnMainThreadDelayed(0, new TaskRunnable(this, 23));
                break;
            default:
                DatabaseViewHelper helper = (DatabaseViewHelper) target;
                if (!app.util.AppUtils.getWifiIpAddress().equals("")) {
                    ((Timer) helper.extra).cancel();
                    helper.startSession();
                    break;
                } else {
                    break;
                }
        }
    }
}

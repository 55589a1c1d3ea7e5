/*
 * Runs one of the three options from the playback menu dialog, chosen by kind: 0 calls C_2.g() and
 * then reapplies the activity theme, 1 logs an event and passes the activity to C_2.V, and any
 * other value passes it to C_2.c.
 */
package media;

import com.jallatro.filetransferapp.media_viewer.PlaybackActivity;
import com.google.android.gms.internal.play_billing.C_2;

import app.util.AppUtils;

import app.actions.ActionCallback;

public final class PlaybackRateCallback implements ActionCallback {
    public final int kind;
    public final PlaybackActivity activity;

    public PlaybackRateCallback(PlaybackActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        PlaybackActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int flags = PlaybackActivity.DEFAULT_FLAG;
                C_2.g();
                // applyTheme follows C_2.g() in this order on each kind 0 run.
                activity.applyTheme();
                return;
            }
            case 1: {
                int flags = PlaybackActivity.DEFAULT_FLAG;
                AppUtils.logEvent("PlaybackView_rateIt");
                C_2.V(activity);
                return;
            }
            default: {
                int flags = PlaybackActivity.DEFAULT_FLAG;
                C_2.c(activity);
                return;
            }
        }
    }
}

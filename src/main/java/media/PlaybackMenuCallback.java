/*
 * Handles two playback-screen menu actions: kind 0 closes the activity, and any other kind opens a
 * dialog of three options that run PlaybackRateCallback kinds 0, 1 and 2 in that order.
 */
package media;

import com.jallatro.filetransferapp.media_viewer.PlaybackActivity;

import app.ui.holder.TypedArrayWrapper;

import app.util.AppUtils;

import app.callback.Callback;

public final class PlaybackMenuCallback implements Callback {
    public final int kind;
    public final PlaybackActivity activity;

    public PlaybackMenuCallback(PlaybackActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void invoke() {
        PlaybackActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int flags = PlaybackActivity.DEFAULT_FLAG;
                activity.finish();
                return;
            }
            default: {
                int flags2 = PlaybackActivity.DEFAULT_FLAG;
                TypedArrayWrapper builder = new TypedArrayWrapper(activity);
                // The first option's label depends on the saved isDarkMode preference, matching
                // the theme branch that option runs in PlaybackRateCallback.
                int themeRes = AppUtils.getBooleanPref("isDarkMode") ? 2131820830 : 2131820706;
                builder.addOption(themeRes, null, new PlaybackRateCallback(activity, 0));
                builder.addOption(2131821085, null, new PlaybackRateCallback(activity, 1));
                builder.addOption(2131820577, null, new PlaybackRateCallback(activity, 2));
                // The dialog is shown only after all three options are added.
                builder.showDialog();
                return;
            }
        }
    }
}

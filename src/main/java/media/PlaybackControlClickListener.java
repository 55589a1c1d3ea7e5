/*
 * Turns taps on the playback controls into broadcasts: kind 0 sends the previous-track action,
 * kind 1 the next-track action, and any other kind the play/pause toggle action. The listener
 * keeps no playback state; each branch only builds an Intent carrying the action string and calls
 * sendBroadcast on the activity.
 */
package media;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jallatro.filetransferapp.media_viewer.PlaybackActivity;
import com.jallatro.filetransferapp.media_viewer.PlayerService;

public final class PlaybackControlClickListener implements View.OnClickListener {
    /**
     * Chooses which action is broadcast; every value other than 0 and 1 falls to the toggle
     * branch.
     */
    public final int kind;
    public final PlaybackActivity activity;

    public PlaybackControlClickListener(PlaybackActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Context activity = this.activity;
        switch (this.kind) {
            case 0: {
                int flags = PlaybackActivity.DEFAULT_FLAG;
                // getClass() only throws NullPointerException if the activity is null before an
                // Intent is built.
                activity.getClass();
                Intent intent = new Intent();
                int prev = PlayerService.DEFAULT_FLAG;
                Intent broadcast = intent.setAction("com.example.filetransferapp.playback.prev");
                activity.sendBroadcast(broadcast);
                return;
            }
            case 1: {
                int flags = PlaybackActivity.DEFAULT_FLAG;
                activity.getClass();
                Intent intent = new Intent();
                int next = PlayerService.DEFAULT_FLAG;
                Intent broadcast = intent.setAction("com.example.filetransferapp.playback.next");
                activity.sendBroadcast(broadcast);
                return;
            }
            default: {
                int flags = PlaybackActivity.DEFAULT_FLAG;
                activity.getClass();
                Intent intent = new Intent();
                int play = PlayerService.DEFAULT_FLAG;
                Intent broadcast = intent.setAction("com.example.filetransferapp.playback.toggle");
                activity.sendBroadcast(broadcast);
                return;
            }
        }
    }
}

package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jallatro.filetransferapp.media_viewer.PlayerService;

import app.files.saf.PlaybackQueue;

/**
 * Kind 10 is the player service's receiver for the playback controls broadcast by the player
 * screen and the notification: toggle, next, prev, and seek with a "progress" percent.
 */
public final class ActionReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ActionReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PlaybackQueue queue = ((PlayerService) this.target).player;
        String action = intent.getAction();
        // Controls that arrive before a queue exists have nothing to act on.
        if (queue == null || action == null) {
            return;
        }
        switch (action) {
            case "com.example.filetransferapp.playback.toggle":
                queue.toggle();
                return;
            case "com.example.filetransferapp.playback.next":
                queue.skip(1);
                return;
            case "com.example.filetransferapp.playback.prev":
                queue.skip(-1);
                return;
            case "com.example.filetransferapp.playback.seek":
                queue.seek(intent.getIntExtra("progress", 0));
                return;
            default:
                return;
        }
    }
}

package api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.jallatro.filetransferapp.App;

import media.NotificationHelper;

/**
 * Calls that exist only on newer Android versions; callers check the version first.
 */
public final class ApiHelper {
    // API 33+: the playback controls come only from this app, so the receiver is not exported.
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    // Clears a player notification (id 1) left behind by an earlier run before the channel is set
    // up again.
    public static void prepareChannels() {
        NotificationManager manager = (NotificationManager) App.instance.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(1);
    }

    // API 26+: a low-importance channel, so the controls never make a sound.
    public static NotificationChannel createChannel(String id) {
        return new NotificationChannel(id, NotificationHelper.TITLE, NotificationManager.IMPORTANCE_LOW);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setSound(null, null);
        channel.enableVibration(false);
        channel.setShowBadge(false);
    }
}

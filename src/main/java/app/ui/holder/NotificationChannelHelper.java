package app.ui.holder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import app.transfer.session.TransferTasks;

import com.jallatro.filetransferapp.App;

/**
 * The notification channel transfers are shown on (API 26 and up; callers check the version).
 */
public final class NotificationChannelHelper {
    public static final String CHANNEL_ID = "transfer_channel_id";

    /**
     * While no transfer is running, clears transfer notifications an earlier run left behind,
     * before the channel is set up again.
     */
    public static void init() {
        TransferTasks.taskLock.acquireUninterruptibly();
        boolean idle = TransferTasks.tasks.isEmpty();
        TransferTasks.taskLock.release();
        if (!idle) {
            return;
        }
        NotificationManager manager = (NotificationManager) App.instance.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            if (CHANNEL_ID.equals(shown.getNotification().getChannelId())) {
                manager.cancel(shown.getId());
            }
        }
    }

    // the transfer channel, shown to the user under name; low importance, so it never sounds
    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void configure(NotificationChannel channel) {
        channel.setSound(null, null);
        channel.enableVibration(false);
        channel.setShowBadge(false);
    }
}

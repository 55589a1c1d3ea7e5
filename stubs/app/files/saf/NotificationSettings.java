// Stand-in for AndroidX NotificationManagerCompat: whether the app may post notifications.
package app.files.saf;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationSettings {
    public final NotificationManager manager;

    public NotificationSettings(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public boolean areNotificationsEnabled() {
        return manager.areNotificationsEnabled();
    }
}

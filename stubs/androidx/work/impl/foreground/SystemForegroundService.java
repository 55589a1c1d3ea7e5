// Stand-in for WorkManager's SystemForegroundService: only the notification manager that posts the
// foreground notification.
package androidx.work.impl.foreground;

import android.app.NotificationManager;

public class SystemForegroundService {
    // Posts the foreground notifications.
    public NotificationManager w;
}

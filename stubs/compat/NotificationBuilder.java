// Stand-in for AndroidX NotificationCompat.Builder: collects icon, flags, priority, custom view
// and content intent, and builds the platform Notification on the given channel.
package compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    // icon, flags, sound and audio attributes are set on this notification directly
    public final Notification notification = new Notification();
    public int priority = 0;
    public boolean silent = false;
    public RemoteViews contentView;
    public PendingIntent contentIntent;
    public CustomViewStyle style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        this.notification.when = System.currentTimeMillis();
        this.notification.audioStreamType = -1;
    }

    public final void setFlag(int mask, boolean on) {
        if (on) {
            this.notification.flags |= mask;
        } else {
            this.notification.flags &= ~mask;
        }
    }

    public final void setStyle(CustomViewStyle style) {
        this.style = style;
    }

    public final Notification build() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(this.context, this.channelId) : new Notification.Builder(this.context);
        builder.setSmallIcon(this.notification.icon);
        builder.setWhen(this.notification.when);
        builder.setPriority(this.priority);
        builder.setContentIntent(this.contentIntent);
        if (this.contentView != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                builder.setCustomContentView(this.contentView);
            } else {
                builder.setContent(this.contentView);
            }
        }
        // Below API 24 the style is dropped and the bare custom view is shown, unlike AndroidX,
        // which builds its own decorated layout on those levels.
        if (this.style != null && Build.VERSION.SDK_INT >= 24) {
            builder.setStyle(new Notification.DecoratedCustomViewStyle());
        }
        if (this.silent && Build.VERSION.SDK_INT >= 31) {
            builder.setSilent(true);
        }
        Notification built = builder.build();
        built.flags |= this.notification.flags;
        built.sound = this.notification.sound;
        built.audioStreamType = this.notification.audioStreamType;
        built.audioAttributes = this.notification.audioAttributes;
        return built;
    }
}

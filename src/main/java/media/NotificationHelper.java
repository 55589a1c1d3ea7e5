/*
 * Holds the state of the player notification and updates the image slot of its RemoteViews layout
 * with either a thumbnail or a fallback icon.
 */
package media;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.RemoteViews;

import compat.NotificationBuilder;
import app.platform.AppHelpers;

public final class NotificationHelper {
    public static final String TITLE = AppHelpers.getAppString(2131821064);
    // the channel the player's notification is posted to
    public static final String CHANNEL_ID = "player_channel_id";
    public NotificationManager notificationManager;
    public RemoteViews contentView;
    public boolean paused;
    public NotificationBuilder notificationBuilder;
    /**
     * True while the image slot shows a real bitmap, false while it shows the fallback icon.
     */
    public boolean hasBitmap;

    public final void setThumbnail(Bitmap bitmap) {
        RemoteViews remoteViews = this.contentView;
        if (bitmap != null) {
            this.hasBitmap = true;
            remoteViews.setImageViewBitmap(2131296545, bitmap);
            // A color-filter value of 0 replaces the fixed tint set by the fallback branch, so the
            // bitmap is not drawn with that tint.
            remoteViews.setInt(2131296545, "setColorFilter", 0);
        } else {
            this.hasBitmap = false;
            remoteViews.setImageViewResource(2131296545, 2131165466);
            remoteViews.setInt(2131296545, "setColorFilter", Color.parseColor("#0f0f0f"));
        }
    }
}

/*
 * Applies a finished artwork load to the player. It is built with the request id the load started
 * under and run later; it writes the track's title, artist and bitmap into the notification's
 * views and reposts the notification. It then sends the same track and its queue index to the
 * player screen through the service's pending intent.
 */
package app.player;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import app.files.model.AudioMetadata;
import app.files.saf.PlaybackQueue;

import com.jallatro.filetransferapp.R;
import com.jallatro.filetransferapp.media_viewer.PlayerService;

import media.NotificationHelper;

/**
 * Puts a loaded track's title, artist and artwork into the player notification and hands them to
 * the player screen, unless the player has moved on to another track meanwhile.
 */
public final class ShowBitmapTask implements Runnable {
    public final PlayerService service;
    public final int requestId;
    public final int index;
    public final AudioMetadata metadata;
    public final Bitmap bitmap;

    public ShowBitmapTask(PlayerService service, int requestId, int index, AudioMetadata metadata, Bitmap bitmap) {
        this.service = service;
        this.requestId = requestId;
        this.index = index;
        this.metadata = metadata;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        PlaybackQueue player = this.service.player;
        NotificationHelper notification = this.service.notificationState;
        // A changed player.requestCount means a newer track load has started since this one, so
        // this result is stale and dropped; a missing player or notification state also ends the
        // run.
        if (player == null || notification == null || player.requestCount != this.requestId) {
            return;
        }
        RemoteViews views = notification.contentView;
        views.setTextViewText(R.id.info_title, this.metadata.getDisplayTitle());
        views.setTextViewText(R.id.info_artist, this.metadata.artist);
        notification.setThumbnail(this.bitmap);
        notification.notificationBuilder.contentView = views;
        // Posting with the same id 1 replaces the notification already shown instead of adding
        // another.
        notification.notificationManager.notify(1, notification.notificationBuilder.build());
        // The player screen shows the same track details (code 6).
        PendingIntent screen = this.service.contentIntent;
        if (screen != null) {
            try {
                screen.send(this.service, 6, new Intent().putExtra("metadata", this.metadata).putExtra("ind", this.index));
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }
}

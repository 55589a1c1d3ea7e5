/*
 * Runs one of two jobs on a worker thread, chosen by which constructor built it and stored in
 * mode. Mode 0 looks for a cover bitmap and hands it, with the target ImageView and callback, to
 * an ImageLoadTask posted to the main thread. The search first runs an audio query through a
 * BitmapFilter that writes into a shared AtomicReference. If that yields nothing, it then scans
 * the entries from Q_2.y().z() for album art. Mode 1 finishes a TransferNotification: unless it
 * was cancelled, it marks it done, sets its text, icon and progress bar, and publishes it.
 */
package app.files.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Q_2;

import app.core.ResultCallback;
import app.core.ImageLoadTask;
import app.files.source.BitmapFilter;
import app.platform.AppHelpers;
import app.transfer.session.TransferNotification;
import app.util.AppUtils;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The target and payload fields are typed Object because their real types depend on mode:
 * ImageView with ResultCallback in mode 0, TransferNotification with String in mode 1.
 */
public final class ArtworkLoader implements Runnable {
    public final Object payload;
    /**
     * 0 selects the cover lookup, any other value the notification update; only the two
     * constructors set it.
     */
    public final int mode;
    /**
     * In mode 0, true skips the album-art fallback scan; in mode 1, it picks which of two icons is
     * shown.
     */
    public final boolean showProgress;

    /**
     * Builds the notification-finishing job (mode 1); payload becomes the status text.
     */
    public ArtworkLoader(TransferNotification target, String payload, boolean showProgress) {
        this.mode = 1;
        this.target = target;
        this.payload = payload;
        this.showProgress = showProgress;
    }
    public final Object target;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Holder shared with the BitmapFilter so the query can leave a bitmap in it; a
                // null value afterwards triggers the fallback.
                AtomicReference atomicReference = new AtomicReference();
                AppUtils.queryAudioFiles(new BitmapFilter(atomicReference, 1), null, null);
                // Fall back to the first track that has embedded or album art.
                if (atomicReference.get() == null && !this.showProgress) {
                    Iterator it = Q_2.y().z().iterator();
                    while (it.hasNext()) {
                        Bitmap albumArt = AppUtils.getTrackMetadata((FileEntry) it.next()).getAlbumArt();
                        if (albumArt != null) {
                            atomicReference.set(albumArt);
                            break;
                        }
                    }
                }
                // May still be null when no art was found; the ImageLoadTask receives it as is.
                Bitmap bitmap = (Bitmap) atomicReference.get();
                ResultCallback coverListener = (ResultCallback) this.payload;
                // Posted to the main thread with zero delay because the ImageView may only be
                // touched there.
                AppHelpers.runOnMainThreadDelayed(0, new ImageLoadTask(bitmap, (ImageView) this.target, coverListener, 2131165383));
                return;
            }
            default: {
                TransferNotification transferNotification = (TransferNotification) this.target;
                // A cancelled transfer keeps its notification untouched, so a late finish does not
                // overwrite the cancel state.
                if (!transferNotification.cancelled.get()) {
                    transferNotification.done.set(true);
                    transferNotification.setStatusText((String) this.payload);
                    transferNotification.setIcon(this.showProgress ? 2131165499 : 2131165377);
                    // Progress is reset to 0 of 100 and drawn as determinate.
                    transferNotification.remoteViews.setProgressBar(2131296741, 100, 0, false);
                    transferNotification.setProgressVisible(true);
                    transferNotification.builder.setFlag(2, true);
                    transferNotification.publish();
                }
                return;
            }
        }
    }

    public ArtworkLoader(boolean showProgress, ImageView target, ResultCallback payload) {
        this.mode = 0;
        this.showProgress = showProgress;
        this.target = target;
        this.payload = payload;
    }
}

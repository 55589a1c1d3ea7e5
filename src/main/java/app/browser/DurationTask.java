/*
 * Fills a row's size text in two hops. Kind 0 runs in the background and calls getSize on the
 * entry, then posts a kind 1 copy to the main thread. Kind 1 writes the formatted size into the
 * holder, but only while the holder still shows that path.
 */
package app.browser;

import app.browser.ui.TrackViewHolder;
import app.files.model.FileEntry;
import app.platform.AppHelpers;
import app.util.AppUtils;

public final class DurationTask implements Runnable {
    public final int kind;
    public final String path;
    public final TrackViewHolder holder;
    public final FileEntry track;

    /**
     * The parameter order selects the kind: (path, holder, entry) builds the main-thread step,
     * kind 1.
     */
    public DurationTask(String str, TrackViewHolder trackViewHolder, FileEntry fileEntry) {
        this.kind = 1;
        this.path = str;
        this.holder = trackViewHolder;
        this.track = fileEntry;
    }

    /**
     * The order (entry, path, holder) builds the background step, kind 0.
     */
    public DurationTask(FileEntry fileEntry, String str, TrackViewHolder trackViewHolder) {
        this.kind = 0;
        this.track = fileEntry;
        this.path = str;
        this.holder = trackViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                FileEntry fileEntry = this.track;
                // The return value is not used here. The kind 1 step reads the entry's size field
                // instead.
                fileEntry.getSize();
                TrackViewHolder trackViewHolder = this.holder;
                // The update is posted with delay 0 through runOnMainThreadDelayed rather than
                // written from this background thread.
                AppHelpers.runOnMainThreadDelayed(0, new DurationTask(this.path, trackViewHolder, fileEntry));
                return;
            default:
                TrackViewHolder trackViewHolder2 = this.holder;
                Object tag = trackViewHolder2.artView.getTag();
                // Only update if the holder still shows the same file.
                if (this.path.equals(tag)) {
                    // A negative size gives empty text: -1 shows nothing, while 2048 is passed to
                    // formatFileSize.
                    long size = this.track.size;
                    trackViewHolder2.setDurationText(size >= 0 ? AppUtils.formatFileSize(size) : "");
                    return;
                }
                return;
        }
    }
}

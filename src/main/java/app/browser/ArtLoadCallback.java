/*
 * Holds one file entry and a mode for two callback roles. It reports load progress to the shared
 * progress dialog under that entry's name, and it fills an ImageView with the entry's artwork.
 */
package app.browser;

import android.widget.ImageView;

import app.archive2.MenuDialogs;
import app.files.model.FileEntry;
import app.image.ImageLoadCallback;
import app.platform.AppHelpers;
import app.progress.LoadListener;
import app.tasks.TaskRunnable;

public final class ArtLoadCallback implements ImageLoadCallback, LoadListener {
    public final int mode;
    public final FileEntry track;

    public ArtLoadCallback(FileEntry fileEntry, int i) {
        this.mode = i;
        this.track = fileEntry;
    }

    @Override // app.progress.LoadListener
    public final void onProgress(long j, long j2) {
        // Every mode reports the same way: j and j2 go to the dialog unchanged, along with the
        // track name.
        switch (this.mode) {
            case 0:
            case 1:
            default:
                MenuDialogs.instance.progressDialog.reportProgress(j, j2, this.track.getName());
                return;
            case 2:
                MenuDialogs.instance.progressDialog.reportProgress(j, j2, this.track.getName());
                return;
        }
    }

    @Override // app.image.ImageLoadCallback
    public final void loadArt(ImageView imageView) {
        // Every mode sets the media icon synchronously first, so the view shows something before
        // the background TaskRunnable with code 26 runs for the same entry and view.
        switch (this.mode) {
            case 0:
            case 2:
                FileEntry fileEntry = this.track;
                AppHelpers.setMediaIcon(imageView, fileEntry);
                AppHelpers.runInBackground(new TaskRunnable(fileEntry, 26, imageView));
                return;
            default:
                FileEntry fileEntry2 = this.track;
                AppHelpers.setMediaIcon(imageView, fileEntry2);
                AppHelpers.runInBackground(new TaskRunnable(fileEntry2, 26, imageView));
                return;
        }
    }
}

/*
 * Runnable that turns a progress/max count into a percentage on a MediaInfo's progress bar. It
 * also writes the count and a titled label. A zero max skips all of it.
 */
package progress;

import android.os.Build;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.transfer2.MediaInfo;

public final class UpdateProgressRunnable implements Runnable {
    public final MediaInfo holder;

    public final int progress;
    public final int max;

    public UpdateProgressRunnable(MediaInfo mediaInfo, int progress, int max) {
        this.holder = mediaInfo;
        this.progress = progress;
        this.max = max;
    }

    @Override
    public final void run() {
        MediaInfo mediaInfo = this.holder;
        int max = this.max;
        // A zero total leaves every view untouched rather than computing a percentage from it.
        if (max == 0) {
            mediaInfo.getClass();
            return;
        }
        int progress = this.progress;
        // Example: progress 3 of max 4 gives 3 / 4 * 100 = 75, the count text "3/4" and the label
        // "<title>: 3".
        int percent = (int) (((double) progress) / max * 100.0d);
        ProgressBar progressBar = (ProgressBar) mediaInfo.progressBar;
        // The bar animates only when it moves up, with the same API 24 split between the two
        // setProgress calls.
        boolean animate = progressBar.getProgress() < percent;
        if (Build.VERSION.SDK_INT >= 24) {
            progressBar.setProgress(percent, animate);
        } else {
            progressBar.setProgress(percent);
        }
        ((TextView) mediaInfo.countView).setText(progress + "/" + max);
        String str = mediaInfo.title;
        ((TextView) mediaInfo.labelView).setText(str + ": " + progress);
    }
}

/*
 * Runnable that shows a message and a fractional progress value on a MediaInfo's views. It
 * captures the values when built and applies them only when run.
 */
package progress;

import android.os.Build;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.transfer2.MediaInfo;

public final class UpdateMessageRunnable implements Runnable {
    public final MediaInfo holder;
    public final String message;
    public final double fraction;

    public UpdateMessageRunnable(MediaInfo mediaInfo, String message, double fraction) {
        this.holder = mediaInfo;
        this.message = message;
        this.fraction = fraction;
    }

    @Override
    public final void run() {
        MediaInfo mediaInfo = this.holder;
        ((TextView) mediaInfo.messageView).setText(this.message);
        mediaInfo.refresh();
        double fraction = this.fraction;
        // The fraction is scaled to a percent and truncated, so 0.456 gives 45. Values outside 0
        // to 1 reach the bar unchanged.
        int percent = (int) (fraction * 100.0d);
        ProgressBar progressBar = (ProgressBar) mediaInfo.fractionBar;
        // Only forward movement is animated, so a drop to a lower value jumps straight there.
        boolean animate = progressBar.getProgress() < percent;
        // The two-argument setProgress exists only from API 24, so older versions use the plain
        // setter.
        if (Build.VERSION.SDK_INT >= 24) {
            progressBar.setProgress(percent, animate);
        } else {
            progressBar.setProgress(percent);
        }
    }
}

package app.transfer2;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import app.dialog.ProgressListener;
import app.platform.AppHelpers;
import app.transfer5.TransferEstimator;
import app.util.AppUtils;

import com.google.android.gms.internal.ads.H7;

import media.TaskRunner;

import progress.UpdateMessageRunnable;
import progress.UpdateProgressRunnable;

import services.BackgroundExecutor;
import services.ConsentInfo;
import components.LazyProvider;

/**
 * Two roles. As the app-wide component of the consent SDK (of) it holds the consent information
 * and the executor its requests run on. As a progress panel it holds the views an upload or
 * transfer progress is shown in, and as the progress dialog's listener it puts each update into
 * them on the main thread.
 */
public final class MediaInfo implements ProgressListener {
    public static MediaInfo instance;

    // Consent component
    public Object consentProvider;
    public Object executor;

    // Progress panel
    public Object container;
    public Object messageView;
    public Object fractionBar;
    public Object progressBar;
    public Object countView;
    public Object labelView;
    // line under the bars with the transfer speed
    public Object speedView;
    // named before the file count on the label line, e.g. "Sending: 3"
    public String title = "";
    // the speed and time left of the current file
    public final TransferEstimator estimator = new TransferEstimator();

    public static synchronized MediaInfo of(Context context) {
        if (instance == null) {
            MediaInfo info = new MediaInfo();
            info.executor = new BackgroundExecutor();
            info.consentProvider = new LazyProvider(new ConsentInfo(info));
            instance = info;
        }
        return instance;
    }

    // The speed line is set at the base text size, below the larger labels.
    public final void applyStyle() {
        ((android.widget.TextView) this.speedView).setTextSize(TypedValue.COMPLEX_UNIT_SP, app.platform.AppHelpers.getBaseTextSize());
    }

    // Shows the panel once it has something to show.
    public final void refresh() {
        View panel = (ViewGroup) this.container;
        if (panel != null && panel.getVisibility() != View.VISIBLE) {
            panel.setVisibility(View.VISIBLE);
        }
    }

    // A new total of files: the count starts over at 0 of it.
    @Override
    public final void onProgressStep(int total) {
        AppHelpers.runOnMainThreadDelayed(0, new UpdateProgressRunnable(this, 0, total));
    }

    // The current file's name, how much of it is done, in bytes on the label line once its size is
    // known, and the speed; an empty estimate keeps the speed shown.
    @Override
    public final void onProgressUpdate(long done, long total, String msg) {
        AppHelpers.runOnMainThreadDelayed(0, new UpdateMessageRunnable(this, msg, total > 0 ? (double) done / total : 0.0d));
        if (total > 0) {
            String bytes = AppUtils.formatFileSize(done) + " / " + AppUtils.formatFileSize(total);
            AppHelpers.runOnMainThreadDelayed(0, () -> ((android.widget.TextView) this.labelView).setText(bytes));
        }
        H7 estimate = this.estimator.estimate(done, total);
        if (!estimate.a.equals("")) {
            onAdLoaded(estimate);
        }
    }

    // The run is over: the file panel hides until progress arrives again.
    @Override
    public final void onFinished() {
        AppHelpers.runOnMainThreadDelayed(0, new viewtasks.ViewTask(this, true, 4));
    }

    // The name put before the file count.
    @Override
    public final void onMessage(String msg) {
        AppHelpers.runOnMainThreadDelayed(0, new TaskRunner(this, 3, msg));
    }

    // Files done of the total.
    @Override
    public final void onCounterUpdate(int done, int total) {
        AppHelpers.runOnMainThreadDelayed(0, new UpdateProgressRunnable(this, done, total));
    }

    // The speed line.
    @Override
    public final void onAdLoaded(H7 result) {
        AppHelpers.runOnMainThreadDelayed(0, () -> ((android.widget.TextView) this.speedView).setText(result.b.equals("") ? result.a : result.a + "  " + result.b));
    }
}

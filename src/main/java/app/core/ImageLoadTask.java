/*
 * Runnable with three untyped slots, an int and a kind: kind 0 shows a message dialog, kind 1
 * performs one delivery attempt for an event, and any other kind applies a loaded thumbnail or a
 * fallback icon to an ImageView and reports which one was shown. The int is a string resource id
 * for kind 0, the attempt number for kind 1 and a drawable resource id otherwise.
 */
package app.core;

import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.jallatro.filetransferapp.activities.MainActivity;

import app.callbacks.CallbackAdapter;
import app.delivery.DeliveryWorker;
import app.delivery.RescheduleTask;
import app.delivery.RetryScheduler;
import app.events.EventContext;
import app.platform.AppHelpers;
import store.EventStore;
import app.store.GuardedRunner;
import app.sync.SyncException;
import app.sync.SyncGuard;

public final class ImageLoadTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int number;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // number is a string resource id used for the confirming text, and third is handed
                // to a kind-1 CallbackAdapter that acts as its target.
                String okText = AppHelpers.getAppString(number);
                CallbackAdapter okTarget = new CallbackAdapter((String) third, 1);
                AppHelpers.showMessageDialog((MainActivity) first, (String) second, okText, okTarget);
                break;
            }
            case 1: {
                EventContext request = (EventContext) second;
                int attempt = number;
                Runnable ack = (Runnable) third;
                DeliveryWorker host = (DeliveryWorker) first;
                SyncGuard listener = host.guard;
                try {
                    EventStore dm = host.eventStore;
                    dm.getClass();
                    CallbackAdapter taskTarget = new CallbackAdapter(dm, 8);
                    GuardedRunner ts = (GuardedRunner) listener;
                    // The kind-8 store task is handed to the guard before the connectivity check,
                    // so it runs on both the offline and the upload path.
                    ts.runGuarded(taskTarget);
                    // "connectivity" is the value of Context.CONNECTIVITY_SERVICE, and a null
                    // active network counts as offline.
                    ConnectivityManager cm = (ConnectivityManager) host.context.getSystemService("connectivity");
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    boolean isConnected = networkInfo != null && networkInfo.isConnected();
                    if (!isConnected) {
                        // Offline attempts are rescheduled with the same attempt number, while a
                        // SyncException below advances it.
                        RescheduleTask task2 = new RescheduleTask(host, attempt, request);
                        ts.runGuarded(task2);
                    } else {
                        host.upload(request, attempt);
                    }
                } catch (SyncException restartEx) {
                    RetryScheduler retryListener = host.retryScheduler;
                    // Example: attempt 2 ending in SyncException schedules attempt 3. Other
                    // exceptions are not caught here and propagate after the finally block.
                    retryListener.schedule(request, attempt + 1, false);
                } finally {
                    // ack runs on every exit path, including SyncException and uncaught
                    // exceptions.
                    ack.run();
                }
                break;
            }
            default: {
                ImageView imgView = (ImageView) second;
                Bitmap thumb = (Bitmap) first;
                ResultCallback callback = (ResultCallback) third;
                if (thumb != null) {
                    imgView.setImageBitmap(thumb);
                    imgView.clearColorFilter();
                    utils.AppUtils.setRoundedCorners(imgView, 3.0f);
                    // The integer tag records the outcome, 1 for a real thumbnail and 0 for the
                    // fallback, and matches the value passed to the callback.
                    imgView.setTag(1);
                    callback.onResult(true);
                } else {
                    // number is the fallback drawable; it is tinted with the accent color and
                    // drawn with square corners.
                    imgView.setImageResource(number);
                    imgView.setColorFilter(helpers.AppUtils.getAccentColor());
                    imgView.setTag(0);
                    utils.AppUtils.setRoundedCorners(imgView, 0.0f);
                    callback.onResult(false);
                }
                break;
            }
        }
    }

    /**
     * The argument order is first, second, number, third, kind.
     */
    public ImageLoadTask(final Object first, final Object second, final int number, final Object third, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.number = number;
        this.third = third;
    }

    public ImageLoadTask(final Bitmap src, final ImageView view, final ResultCallback callback, final int fallbackResId) {
        this.kind = 2;
        this.first = src;
        this.second = view;
        this.third = callback;
        this.number = fallbackResId;
    }
}

/*
 * Drives one run of work that reports into the shared DialogPresenter. start() resets the per-run
 * state, takes a new id from the presenter's queue under its lock, and blocks until a main-thread
 * DispatchTask releases a semaphore; only then is started set. Worker code reports through
 * reportCount, reportProgress, setMessage, complete or fail. Each of these updates stored state
 * and calls the attached listener while holding lock. cancelAsync and tryCancel end a run by
 * posting work to the main thread and answering through a ResultCallback.
 */
package app.dialog;

import app.archive2.DispatchTask;
import base.BaseActivity;
import app.core.ForwardingCallback;
import app.core.ResultCallback;
import app.core2.CompositeTask;
import app.files.source.UiTask;
import app.handlers.MultiCallback;
import app.platform.AppHelpers;
import media.TaskRunner;
import app.session.ProgressStats;
import app.session.SessionRegistry;
import app.transfer5.ProgressCallback;
import app.transfer5.TransferEstimator;
import app.ui.controls.DialogControls;
import utils.AppUtils;

import androidx.fragment.app.Q_2;

import com.google.android.gms.internal.ads.H7;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

public final class ProcessingSession {
    public BaseActivity activity = null;
    public DialogControls dialogControls;
    public CompositeTask dialogViews;
    public DialogListener listener;
    /**
     * Semaphore with one permit, so report calls never interleave. It is not reentrant: a listener
     * must not call back into these methods on the same thread.
     */
    public final Semaphore lock = new Semaphore(1);
    public long sessionId = 0;
    /**
     * Set only once registration finishes, and cleared first thing in cancelAsync, so a second
     * start() is refused while a run is active.
     */
    public boolean started = false;
    public ProgressListener progressListener;
    public Q_2 eventLog = new Q_2();
    public ProgressStats resultStats = new ProgressStats();
    public Q_2 textHistory = new Q_2();
    public DialogStatus status = new DialogStatus();

    /**
     * Answers false at once when not started or when there is no activity. Otherwise it clears
     * started first, so a repeated call answers false, and posts a UiTask whose outcome comes back
     * through a ForwardingCallback wrapping result.
     */
    public final void cancelAsync(ResultCallback result) {
        if (!this.started) {
            result.onResult(false);
        } else {
            this.started = false;
            BaseActivity activity = this.activity;
            if (activity != null) {
                DialogPresenter dialogManager = DialogPresenter.INSTANCE;
                long sessionId = this.sessionId;
                ForwardingCallback callback = new ForwardingCallback(result, 6);
                AppHelpers.runOnMainThreadDelayed(0, new UiTask(dialogManager, activity, sessionId, callback));
            } else {
                result.onResult(false);
            }
        }
    }

    /**
     * When not running, result goes to AppUtils.showNextQueuedDialog. When running, it cancels
     * first and passes result on through a MultiCallback bound to this session.
     */
    public final void tryCancel(ResultCallback result) {
        if (!this.started) {
            AppUtils.showNextQueuedDialog(this.activity, result);
        } else {
            this.cancelAsync(new MultiCallback(this, 29, result));
        }
    }

    /**
     * Returns false with no changes if already started or if activity is null. Otherwise it blocks
     * the caller on main-thread work before returning true.
     */
    public final boolean start(BaseActivity activity, ProgressCallback callback) {
        if (this.started || activity == null) {
            return false;
        }
        this.eventLog = new Q_2();
        this.resultStats = new ProgressStats();
        this.status = new DialogStatus();
        this.textHistory = new Q_2();
        this.activity = activity;

        DialogPresenter manager = DialogPresenter.INSTANCE;
        SessionRegistry queue = manager.queue;
        ((Semaphore) queue.lock).acquireUninterruptibly();
        ArrayList activeIds = (ArrayList) queue.activeIds;
        boolean hasOther = activeIds.size() > 0;
        ((Semaphore) queue.lock).release();

        // wait until the previous session's dialog has been handled
        if (hasOther) {
            Semaphore done = new Semaphore(0);
            AppHelpers.runOnMainThreadDelayed(0, new TaskRunner(manager, 7, done));
            done.acquireUninterruptibly();
        }

        Semaphore registered = new Semaphore(0);
        Semaphore lock = (Semaphore) queue.lock;
        lock.acquireUninterruptibly();
        // Increment, map insert and list add share one lock hold, so no two sessions get the same
        // id; for example, nextId 4 gives this session id 5 in both structures.
        queue.nextId++;
        ((HashMap) queue.pending).put(queue.nextId, new PendingRequest(queue.nextId, this, callback));
        activeIds.add(Long.valueOf(queue.nextId));
        long sessionId = queue.nextId;
        lock.release();

        AppHelpers.runOnMainThreadDelayed(0, new DispatchTask(manager, activity, sessionId, this, registered, callback));
        // Waits until the posted DispatchTask releases registered, so sessionId and started are
        // set only after registration.
        registered.acquireUninterruptibly();

        this.sessionId = sessionId;
        this.started = true;
        return true;
    }

    /**
     * Sends the app string resource, a space and the count through setMessage; for example, 3 of
     * 10 appends "(3/10)". A total of 0 reports nothing.
     */
    public final void reportCount(int current, int total) {
        if (total != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("(");
            sb.append(current);
            sb.append("/");
            sb.append(total);
            sb.append(")");
            String count = sb.toString();
            String text = AppHelpers.getAppString(2131821092) + " " + count;
            setMessage(text);
        }
    }

    /**
     * lastText and lastDetail change only when the estimate's a field is non-empty, so an empty
     * estimate keeps the previous text.
     */
    public final void reportProgress(long current, long total, String text) {
        Semaphore lock = this.lock;
        lock.acquireUninterruptibly();
        ProgressListener listener = this.progressListener;
        if (listener != null) {
            listener.onProgressUpdate(current, total, text);
        }

        ProgressStats stats = this.resultStats;
        if (stats != null) {
            stats.statusText = text;
            stats.done = current;
            stats.total = total;
            H7 result = ((TransferEstimator) stats.estimator).estimate(current, total);
            String first = result.a;
            if (!first.equals("")) {
                stats.lastText = first;
                stats.lastDetail = result.b;
            }
        }

        lock.release();
    }

    /**
     * Stores the text in status before calling the listener, so status already holds the message
     * when showMessage runs.
     */
    public final void setMessage(String text) {
        Semaphore lock = this.lock;
        lock.acquireUninterruptibly();
        DialogStatus status = this.status;
        if (status != null) {
            status.message = text;
        }

        DialogListener listener = this.listener;
        if (listener != null) {
            listener.showMessage(text);
        }

        lock.release();
    }

    public final void complete() {
        Semaphore lock = this.lock;
        lock.acquireUninterruptibly();
        DialogStatus status = this.status;
        if (status != null) {
            status.loading = false;
            status.failed = false;
            status.completed = true;
        }

        DialogListener listener = this.listener;
        if (listener != null) {
            listener.onSuccess();
        }

        lock.release();
    }

    /**
     * Mirrors complete: failed becomes true and the other two flags false, then onFailure is
     * called.
     */
    public final void fail() {
        Semaphore lock = this.lock;
        lock.acquireUninterruptibly();
        DialogStatus status = this.status;
        if (status != null) {
            status.loading = false;
            status.failed = true;
            status.completed = false;
        }

        DialogListener listener = this.listener;
        if (listener != null) {
            listener.onFailure();
        }

        lock.release();
    }
}

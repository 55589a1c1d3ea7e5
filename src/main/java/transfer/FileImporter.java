/*
 * Relays zip and import progress, plus HTTP transfer progress and stop events, to the progress
 * dialog session, the shared ImportStatus message and the transfer task chosen by taskId. A static
 * helper answers an HTTP connection with a readiness word drawn from shared settings. The running
 * flag, guarded by runLock, lets onStopped act only while it is set, and onStopped clears it. The
 * cancelled flag picks how the dialog session is closed.
 */
package transfer;

import androidx.fragment.app.Q_2;

import consent.ConsentHolder;
import app.ads.AdManager;
import app.coroutines2.StringUtils;
import app.core2.CompositeTask;
import app.dialog.ProcessingSession;
import app.files.saf.TaskRunnable;
import app.net.connection.HttpServerConnection;
import app.platform.AppHelpers;
import app.transfer.SendTracker;
import app.transfer.session.AppSettings;
import app.transfer.session.TransferTasks;
import app.transfer3.ActionRunnable;
import app.util.AppUtils;

import callbacks.TransferCallback;

import com.google.android.gms.internal.ads.Zb;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.play_billing.d0_2;

import http.HttpRequest;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import zip.ZipEvent;
import zip.ZipJob;
import zip.ZipListener;

public final class FileImporter implements TransferListener, ZipListener {
    /**
     * Static, so shared by every importer; when it is set and a send succeeds, onStopped posts a
     * TaskRunnable with it to the main thread.
     */
    public static f2_2 pendingResult;
    public final ProcessingSession progressNotifier;
    public final ImportStatus statusStore;
    public SendTracker progressTracker;
    public final AtomicBoolean cancelled;
    public boolean running;
    /**
     * One-permit semaphore used as a mutex around reads and writes of running.
     */
    public final Semaphore runLock;
    /**
     * Key of the TransferTasks entry that progress and finish reports go to; starts at 0.
     */
    public long taskId;

    public FileImporter() {
        this.progressNotifier = new ProcessingSession();
        this.statusStore = ImportStatus.INSTANCE;
        this.progressTracker = new SendTracker(true);
        this.cancelled = new AtomicBoolean(false);
        this.running = false;
        this.runLock = new Semaphore(1);
        this.taskId = 0L;
    }

    /**
     * Replies NoFileSelected when settings are enabled. Otherwise it replies Ready when a zip
     * config is present and failed_to_import_files when it is null. Each setting is read under its
     * own acquire, so the two reads can see different moments.
     */
    public static void reportImportResult(final HttpServerConnection response) {
        AppSettings settings = AppSettings.INSTANCE;
        Semaphore semaphore = settings.lock;
        semaphore.acquireUninterruptibly();
        boolean enabled = settings.enabled;
        semaphore.release();
        if (enabled) {
            response.sendTextResponse("NoFileSelected");
            return;
        }
        new ArrayList<>();
        Semaphore semaphore2 = settings.lock;
        semaphore2.acquireUninterruptibly();
        ZipJob config = settings.config;
        semaphore2.release();
        if (config != null) {
            Zb flag = ConsentHolder.info;
            AppUtils.getBooleanPref("transferredAtLeastOneFile");
            AdManager.instance.getClass();
            response.sendTextResponse("Ready");
            return;
        }
        response.sendTextResponse("failed_to_import_files");
    }

    @Override
    public final void onProgressInfo(ZipEvent status) {
        ProcessingSession sl = this.progressNotifier;
        Semaphore lock = sl.lock;
        lock.acquireUninterruptibly();
        Q_2 q = sl.eventLog;
        if (q != null) {
            q.s = status;
        }
        CompositeTask activity = sl.dialogViews;
        double percent = status.totalProgress;
        if (activity != null) {
            // Progress goes to the UI as a whole percent, truncated: totalProgress 0.4567 becomes
            // 45.
            AppHelpers.runOnMainThreadDelayed(0, new ActionRunnable(activity, status, (int) (percent * 100.0), 8));
        }
        lock.release();
        ImportStatus store = this.statusStore;
        store.getClass();
        int type = status.type;
        String header = "Preparing=".concat(type == 1 ? "\"Importing\";" : "\"Zipping\";");
        String displayText = d0_2.g(header, "TotalProgress=\"", String.format("%.5f", percent), "\";");
        double curFileProgress = status.currentFileProgress;
        String name;
        // A value of -1.0 marks the absence of a current file, so the per-file fields are skipped;
        // an empty name drops only CurFile.
        if (curFileProgress != -1.0) {
            displayText = d0_2.g(displayText, "CurFileProgress=\"", String.format("%.5f", curFileProgress), "\";");
            name = status.currentFileName;
            if (!name.equals("")) {
                displayText = d0_2.g(displayText, "CurFile=\"", name, "\";");
            }
        }
        displayText = type == 1
                ? d0_2.e(displayText, "What=\"PhotosVideos\";")
                : StringUtils.appendTail(new StringBuilder().append(displayText).append("ZipFile=\""), status.zipFileName, "\";");
        store.setMessage(displayText);
        // Task progress is reported out of 100 using the same truncation.
        TransferTasks.getTask(this.taskId).onProgress(status.getLabel(), (long) (percent * 100.0), 100L, true);
    }

    @Override
    public final void onFinished(TransferCallback result) {
        ImportStatus store = this.statusStore;
        store.getClass();
        AppUtils.logEvent("preparing_finished");
        store.setMessage("Ready");
        TransferTasks.getTask(this.taskId);
    }

    @Override
    public final void onStopped(HttpRequest request, boolean success) {
        final Semaphore rl = this.runLock;
        rl.acquireUninterruptibly();
        boolean isRunning = this.running;
        rl.release();
        // Only a stop that sees running set does any work; calls after it has been cleared return
        // without effect.
        if (isRunning) {
            rl.acquireUninterruptibly();
            this.running = false;
            rl.release();
            // With a null request the tracker is not updated, but the task is still finished and
            // the session closed.
            if (request != null) {
                SendTracker tracker = this.progressTracker;
                tracker.success = success;
                tracker.reportResult();
                this.progressTracker.onFinish();
                if (this.progressTracker.success) {
                    f2_2 phase = pendingResult;
                    if (phase != null) {
                        AppHelpers.runOnMainThreadDelayed(0, new TaskRunnable(phase, 12));
                    }
                }
            }
            TransferTasks.finishTask(success, this.taskId);
            AtomicBoolean stopFlag = this.cancelled;
            final ProcessingSession sl = this.progressNotifier;
            // A cancelled import hands the session a new CancelAction for this importer; otherwise
            // tryCancel gets null.
            if (stopFlag.get()) {
                sl.cancelAsync(new CancelAction(this));
            } else {
                sl.tryCancel(null);
            }
        }
    }

    @Override
    public final void onProgress(HttpRequest request, long current, long total) {
        // current is stored as the tracker's totalBytes before the tracker's totals go to the
        // session, so the session sees this call's value.
        this.progressTracker.totalBytes = current;
        String urlPath = request.getFileName();
        SendTracker tracker = this.progressTracker;
        long totalBytes = tracker.totalBytes;
        long sentBytes = tracker.sentBytes;
        final ProcessingSession sl = this.progressNotifier;
        sl.reportProgress(totalBytes, sentBytes, urlPath);
        // Status text is the tracker's text followed by the formatted current and total sizes in
        // parentheses, separated by a slash.
        String statusText = this.progressTracker.getStatusText()
                + " (" + AppUtils.formatFileSize(current)
                + " / " + AppUtils.formatFileSize(total) + ")";
        TransferTasks.getTask(this.taskId).onProgress(statusText, current, total, true);
    }
}

/*
 * Serves a multipart upload that arrives over several calls with the same request object. On a
 * call where request.complete is set, it reads the item count and logging fields, opens a transfer
 * task, replaces the receive tracker, starts the progress worker, marks the upload active and
 * checks free space. Unless space ran out, the call's chunk then goes to the multipart parser, and
 * progress is reported to the worker and the task. Tracker, current file and task timestamp are
 * kept in fields between calls, and both ways of ending an upload pass through finish.
 */
package app.upload;

import app.buffer.ByteArrayBuffer;

import app.provider.ProviderSlot;

import com.google.android.gms.internal.play_billing.C_2;

import base.BaseActivity;
import data.DataChunk;

import app.core.ByteBuf;
import app.dialog.ProcessingSession;
import app.files.saf.TaskRunnable;
import app.files.sink.FileSink;
import app.net.connection.HttpServerConnection;
import app.platform.AppHelpers;
import app.transfer.ReceiveTracker;
import app.transfer.session.TransferOptions;
import app.transfer.session.TransferServer;
import app.transfer.session.TransferTasks;
import app.ui.holder.TypedArrayWrapper;
import app.util.AppUtils;

import app.ui.controls.DialogControls;

import app.notify.DialogConfig;
import app.notify.Notifier;

import sync.LatchHolder;

import server.HttpResponse;
import server.RequestParser;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UploadHandler {

    public final ByteArrayBuffer pool = new ByteArrayBuffer(5);

    /**
     * Guards currentFile while appendLog reads it.
     */
    public final Semaphore lock = new Semaphore(1);

    /**
     * Guarded by activeLock; it is true from setup until finish runs.
     */
    public boolean active;
    public final Semaphore activeLock = new Semaphore(1);

    /**
     * File currently being written; cleared when a new request begins.
     */
    public FileSink currentFile;

    public final LatchHolder buffer = new LatchHolder(29);

    /**
     * Multipart parser state, given a back-reference to this handler in tertiary.
     */
    public final TypedArrayWrapper session;

    public final ProcessingSession worker = new ProcessingSession();

    public ReceiveTracker stats;

    /**
     * Task id returned by TransferTasks.startTask, used to look up and finish the task.
     */
    public long timestamp = 0;

    public boolean uploading = false;

    /**
     * Set by UploadListener.onCancel; finish then cancels the worker asynchronously instead of
     * calling tryCancel.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public UploadHandler() {
        ReceiveTracker tracker = new ReceiveTracker(true);
        tracker.expectedCount = 0;
        tracker.totalBytes = 0L;
        stats = tracker;
        session = new TypedArrayWrapper(12, false);
        session.tertiary = this;
    }

    /**
     * Appends the current file's description as a line to the tracker's lastSavedPath and counts
     * it in missingCount, holding both locks, then ends the upload as not normal.
     */
    public final void appendLog() {
        lock.acquireUninterruptibly();
            FileSink file = currentFile;
        String description = file != null ? file.getDescription() : null;
        if (description != null) {
            ReceiveTracker tracker = stats;
            String line = description;
            Semaphore logLock = tracker.lock;
            logLock.acquireUninterruptibly();
            tracker.lastSavedPath = tracker.lastSavedPath + line + "\n";
            tracker.missingCount++;
            logLock.release();
        }
        lock.release();
        finish(false);
    }

    /**
     * Resets the worker's status to loading with the buffer text, posts a dialog update to the
     * main thread, lets the tracker finalize and report, then closes the task with the normal
     * flag.
     */
    public final void finish(boolean normal) {

        activeLock.acquireUninterruptibly();
        active = false;
        activeLock.release();

        ProcessingSession wp = worker;
        wp.lock.acquireUninterruptibly();
            wp.eventLog.s = buffer;
            wp.status.message = buffer.getText();
            wp.listener.showMessage(buffer.getText());
            wp.status.loading = true;
            wp.status.failed = false;
            wp.status.completed = false;
            wp.listener.onCancel();
            DialogControls controls = wp.dialogControls;
            Semaphore bufferLock = (Semaphore) buffer.semaphore;
            bufferLock.acquireUninterruptibly();
            ProviderSlot update = new ProviderSlot(18);
            bufferLock.release();
            AppHelpers.runOnMainThreadDelayed(0, new TaskRunnable(controls, update));
        wp.lock.release();

        Semaphore poolLock = (Semaphore) pool.lock;
        poolLock.acquireUninterruptibly();
        poolLock.release();

        stats.onFinish();
        stats.reportResult();

        TransferTasks.finishTask(normal, timestamp);

        if (cancelled.get()) {
            wp.cancelAsync(new UploadListener(this));
        }
        else {
            wp.tryCancel(null);
        }
    }

    public final HttpResponse handleUpload(HttpServerConnection client, RequestParser request) {
        boolean shouldClose = false;

        HttpResponse error = null;

        if (request.complete) {
            long contentLength = request.endTime;

            int count = 0;
                // An empty value leaves the expected count at 0; a non-numeric value makes
                // Integer.parseInt throw NumberFormatException.
                String s = C_2.K("numOfItems", request.requestBytes.toByteArray());
                if (!s.equals("")) {
                    count = Integer.parseInt(s);
                }

            TransferOptions options = new TransferOptions(false);
            options.message = stats.getStatusText();
            timestamp = TransferTasks.startTask(options);

            ReceiveTracker tracker = new ReceiveTracker(true);
            tracker.expectedCount = count;
            tracker.totalBytes = contentLength;
            // A fresh tracker for each upload, expecting count items totalling the request's
            // endTime value in bytes.
            stats = tracker;
            request.parseUserAgent();

            String uploadMethod = C_2.K("uploadMethod", request.requestBytes.toByteArray());
            // Only the four listed methods are logged by name; an empty value logs a default event
            // and any other value logs nothing.
            if (uploadMethod.equals("DragAndDrop_DataTransferItemSupported")) {
                AppUtils.logEvent(uploadMethod);
            }
            else if (uploadMethod.equals("DragAndDrop_DataTransferItemNotSupported")) {
                AppUtils.logEvent(uploadMethod);
            }
            else if (uploadMethod.equals("manualSelection_DragAndDropSupported")) {
                AppUtils.logEvent(uploadMethod);
            }
            else if (uploadMethod.equals("manualSelection_DragAndDropNotSupported")) {
                AppUtils.logEvent(uploadMethod);
            }
            else if (uploadMethod.equals("")) {
                AppUtils.logEvent("uploadMethod_is_default");
            }

            String dirUploading = C_2.K("dirUploading", request.requestBytes.toByteArray());
            if (dirUploading.equals("yes")) {
                AppUtils.logEvent("dirUploading");
            }

            stats.onStart();

            Semaphore bufferLock = (Semaphore) buffer.semaphore;
            bufferLock.acquireUninterruptibly();
            bufferLock.release();

            BaseActivity activity = TransferServer.INSTANCE.getSession().getSource();
            worker.start(activity, new UploadListener(this, client));
            worker.fail();
                worker.setMessage(stats.getStatusText());
                worker.reportCount(0, count);

            activeLock.acquireUninterruptibly();
            active = true;
            activeLock.release();

            // The whole body plus 4096 bytes must fit, so a 1,000,000-byte upload needs 1,004,096;
            // too little space yields a 507 that closes the connection.
            if (!AppUtils.hasEnoughFreeSpace(contentLength + 4096)) {
                shouldClose = true;

                error = new HttpResponse(507, 0, "text/html");
                error.closeConnection = true;

                AppUtils.logEvent("Upload_NotEnoughSpaceError");
                Notifier.instance.show(DialogConfig.create(AppHelpers.getAppString(2131820989), AppHelpers.getAppString(2131820990)));
            }
        }

        if (!shouldClose) {
            // When request.complete is set the chunk comes from requestBytes, otherwise from
            // overflowBuffer.
            ByteBuf data = (ByteBuf) ((DataChunk) (request.complete ? request.requestBytes : request.overflowBuffer).content).data;
            boolean completedData = request.closed;

            boolean reset = request.complete;
            // Clearing the parser's secondary state and the current file makes a new request start
            // parsing from scratch.
            if (reset) {
                session.secondary = null;
                currentFile = null;
            }

            boolean ok = session.parseMultipart(data);
            if (ok && data != null) {
                long bytesRead = data.length();
                if (bytesRead > 0) {
                    stats.receivedBytes += bytesRead;
                    FileSink file = currentFile;
                    String fileName = file != null ? file.getName() : "";
                    worker.reportProgress(stats.receivedBytes, stats.totalBytes, fileName);
                    // After chunks of 4096 and 1000 bytes of a 10000-byte body, receivedBytes is
                    // 5096 and the line reads the status text with (5096 / 10000), both formatted
                    // as file sizes.
                    String mixed = stats.getStatusText() + " (" + AppUtils.formatFileSize(stats.receivedBytes) + " / " + AppUtils.formatFileSize(stats.totalBytes) + ")";
                    TransferTasks.getTask(timestamp).onProgress(mixed, stats.receivedBytes,
                            stats.totalBytes, false);
                }
            }

            // Ends the upload normally when request.closed is false after a good parse; a parse
            // failure is ended once through appendLog below.
            if (!completedData && ok) {
                finish(true);
            }

            if (!ok) {
                shouldClose = true;

                error = new HttpResponse(500, 0, "text/html");
                error.closeConnection = true;
            }
        }

        // After a parse failure or a space error, appendLog logs it and finishes the upload once
        // here.
        if (shouldClose) {
            uploading = false;
            appendLog();
        }

        // The result is a redirect when request.closed is false and nothing failed, the error
        // response after a failure, and null when request.closed is true with no failure.
        if (request.closed) {}
        else {
            uploading = false;
            if (!shouldClose) {
                return HttpResponse.createRedirect();
            }
        }

        if (shouldClose && error != null) {
            // Logged once per status code, for example RequestHandler_uploadError_500.
            String eventName = "RequestHandler_uploadError_" + error.statusCode;
            AppUtils.logEventOnce(eventName);
        }

        return error;
    }
}

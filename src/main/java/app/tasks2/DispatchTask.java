/*
 * Runs several unrelated callbacks from one class: each constructor stores a kind code with owner,
 * source and payload objects, and most interface methods cast those three objects according to
 * that kind. onResult covers the send screen (finishing a send report, starting a send, streaming
 * queued files over a connection), clearing a media row's pending flag, updating an album or share
 * batch, copying a pending entry to a chosen Uri, a review or permission check, and attaching
 * dialog listeners to a processing session. apply runs against the event store's database: kind 1
 * inserts one event and splits large payloads into chunks, kind 2 rebuilds events from a cursor,
 * and any other kind builds client metrics from dropped-event rows. execute stores an event by
 * running a new kind 1 task inside a transaction and then schedules work for its destination.
 * onName renames a file entry and onAction opens one, and both ignore the kind.
 */
package app.tasks2;

import app.provider.ProviderSlot;

import app.core.ResultCallback;

import callbacks.TransferCallback;

import events.EncodedPayload;

import app.netsend.ImportController;
import app.net.connection.ProbeConnection;
import app.platform.AppHelpers;
import app.transfer.SendTracker;
import app.util.AppUtils;
import app.handlers.MultiCallback;
import app.files.source.MediaFile;

import app.transfer2.FileUploader;

import metrics.DroppedEvent;
import metrics.TimeWindow;


import store.EventStore;
import store.Transformer;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.jallatro.filetransferapp.App;
import com.jallatro.filetransferapp.activities.MainActivity;
import com.jallatro.filetransferapp.device_to_device.send.SendActivity;
import com.google.android.gms.internal.ads.BE;
import com.google.android.gms.internal.ads.H7;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.kd;
import com.google.android.gms.internal.ads.tn;
import com.google.android.gms.internal.ads.uF;
import com.google.android.gms.internal.play_billing.C_2;
import com.google.android.gms.internal.play_billing.d0_2;

import app.core2.CompositeTask;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Semaphore;

import app.sync.SyncBlock;

// One callback class shared by several unrelated tasks; "kind" selects which one runs.
public final class DispatchTask implements app.input.NameCallback, Transformer, ResultCallback, app.actions.ActionCallback, SyncBlock {
    /**
     * Selects the branch in onResult or apply. The two generic constructors take it from the
     * caller, while the MainActivity and DialogPresenter constructors fix it at 11 and 14.
     */
    public final int kind;
    /**
     * Its type depends on kind. For example, it is the EventStore in kinds 1 and 2 of apply, a
     * SendActivity in cases 4 and 5, and a CompositeTask in cases 8, 9 and 11.
     */
    public final Object owner;
    /**
     * Usually the object told about the outcome or the data being handled. Examples are the
     * EventRecord in apply kind 1, the list that receives events in kind 2, and the ResultCallback
     * in onName.
     */
    public final Object payload;
    /**
     * The secondary input for the chosen kind. Examples are the event's EventContext, a
     * SendTracker, a ContentResolver, or the FileEntry being renamed or opened.
     */
    public final Object source;

    /**
     * Used by execute with kind 1. Its parameter order differs from the generic constructor: the
     * event comes second and becomes payload, and the destination comes third and becomes source.
     */
    public DispatchTask(EventStore eventStore, Object event, app.events.EventContext destination, int kind) {
        this.kind = kind;
        this.owner = eventStore;
        this.payload = event;
        this.source = destination;
    }

    /**
     * Generic constructor taking owner, then source, then payload. Callers must pass objects whose
     * types match what the chosen kind casts them to, or a ClassCastException follows when the
     * callback runs.
     */
    public DispatchTask(Object owner, Object source, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
        this.payload = payload;
    }

    /**
     * Sets up the copy in case 11. Only the task, the target Uri and the callback are kept; the
     * activity argument is not stored.
     */
    public DispatchTask(MainActivity activity, CompositeTask owner, Uri source, MultiCallback payload) {
        this.kind = 11;
        this.owner = owner;
        this.source = source;
        this.payload = payload;
    }

    /**
     * Sets up case 14. The request argument is not stored, so when the callback fires the
     * presenter's queue is read again for its current request.
     */
    public DispatchTask(app.dialog.DialogPresenter owner, app.core.ForwardingCallback source, app.dialog.PendingRequest request, base.BaseActivity payload) {
        this.kind = 14;
        this.owner = owner;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public void onResult(boolean success) {
        // message must start null because case 6 treats a null message as a failed description.
        // copyOk and result back the copy result of case 11, and result is also the fallback value
        // in case 13.
        messages.Message message = null;
        long bytesWritten = 0L;
        int copyOk = 1;
        Object payload = this.payload;
        Object owner = this.owner;
        Object source = this.source;
        int result = 0;
        switch (this.kind) {
            // Finishes a send. owner is the SendActivity, source the SendTracker report, and
            // payload the DeviceNode used for the follow-up SendStep. The success flag is not read
            // here; the report's own success field is used.
            case 4:
                {
                    f2_2 ads = SendActivity.sharedAdsHolder;
                    SendActivity activity = (SendActivity) owner;
                    activity.getClass();
                    SendTracker report = (SendTracker) source;
                    // The shared holder is posted to the main thread only for a successful report,
                    // and only when it is not null.
                    if (report.success) {
                        f2_2 adsHolder = SendActivity.sharedAdsHolder;
                        if (adsHolder != null) {
                            AppHelpers.runOnMainThreadDelayed(0, new app.files.saf.TaskRunnable(adsHolder, 12));
                        }
                    }
                    // Wait until the queue has a connection
                    ImportController queue = ImportController.instance;
                    // Waits for the queue's stats. If none are published yet, it raises
                    // statsUpdatePending, releases statsLock and blocks on statsReady. Releasing
                    // first is required because the publisher needs statsLock to set stats, so
                    // holding it while waiting would deadlock. The lock is then taken again to
                    // read the value.
                    Semaphore lock = queue.statsLock;
                    lock.acquireUninterruptibly();
                    if (queue.stats == null) {
                        queue.statsUpdatePending = true;
                        lock.release();
                        queue.statsReady.acquireUninterruptibly();
                        lock.acquireUninterruptibly();
                    }
                    TransferCallback transferCallback = queue.stats;
                    lock.release();
                    // The counts must be attached before onFinish and reportResult run, so that
                    // the finished report carries the queue's transfer stats.
                    report.counts = transferCallback;
                    report.onFinish();
                    report.reportResult();
                    CompositeTask progressTracker = activity.progressTracker;
                    progressTracker.getClass();
                    // Posts progress-tracker work and schedules the SendStep on the main thread
                    // before the notification task is closed.
                    progressTracker.post(new imports.ActiveImport(progressTracker, 25));
                    AppHelpers.runOnMainThreadDelayed(0, new steps.SendStep(activity, 14, (app.devices.DeviceNode) payload));
                    long sessionId = activity.sessionId;
                    // Closes the notification task that case 5 opened. It uses the sessionId case
                    // 5 stored on the activity, so case 5 must have run on this activity first.
                    app.transfer.session.TransferTasks.finishTask(report.success, sessionId);
                    return;
                }
            // Starts a send once a connection attempt reports back. payload is the DeviceNode,
            // owner the SendActivity, and source the FileInfo of the target device.
            case 5:
                {
                    app.devices.DeviceNode onFileSend = (app.devices.DeviceNode) payload;
                    SendActivity sendActivity = (SendActivity) owner;
                    if (success) {
                        sendActivity.sending = true;
                        // On success, nearby discovery is stopped on a background thread, the
                        // discovering flag and status text are updated, and the device list is
                        // reset before the transfer begins.
                        app.netsend.NetScanner nearbyManager = app.netsend.NetScanner.INSTANCE;
                        nearbyManager.getClass();
                        AppHelpers.runInBackground(new app.netsend.StopSocketTask(nearbyManager, 0));
                        sendActivity.discovering = false;
                        sendActivity.updateStatusText();
                        sendActivity.deviceListController.reset();
                        AppUtils.logEvent("nonWebSend_send_files_OK");
                        // A new report is built with currentFile set to the device info and
                        // totalFiles taken from the import queue's counter, then started. Its
                        // status text becomes the message of the notification task.
                        SendTracker fileSendResult = new SendTracker(false);
                        app.devices.FileInfo device = fileSendResult.currentFile = (app.devices.FileInfo) source;
                        fileSendResult.totalFiles = ImportController.instance.counter;
                        fileSendResult.onStart();
                        app.transfer.session.TransferOptions notificationSpec = new app.transfer.session.TransferOptions(true);
                        notificationSpec.message = fileSendResult.getStatusText();
                        // The id is kept on the activity so that case 4 can later finish the same
                        // task with the report's success.
                        sendActivity.sessionId = app.transfer.session.TransferTasks.startTask(notificationSpec);
                        // DeferredAction carries the report, device and node for the disconnect
                        // path. SendCallback kind 2 handles the send itself, and both are handed
                        // to progressTracker.start2.
                        app.handlers.DeferredAction onDisconnect = new app.handlers.DeferredAction(sendActivity, fileSendResult, device, onFileSend, 1);
                        app.netsend.SendCallback fileSendHandler = new app.netsend.SendCallback(sendActivity, 2);
                        sendActivity.progressTracker.start2(sendActivity, onDisconnect, fileSendHandler);
                    } else {
                        // On failure, no send starts; the node is passed to a ListenerTask posted
                        // to the main thread.
                        f2_2 ads = SendActivity.sharedAdsHolder;
                        sendActivity.getClass();
                        AppHelpers.runOnMainThreadDelayed(0, new peers.ListenerTask(onFileSend, 2));
                    }
                    return;
                }
            // Streams the queued files over the request's ProbeConnection. owner is the Request,
            // source the SendTracker, and payload the DispatchTask that is always told true at the
            // end, whether or not the connection succeeded.
            case 6:
                {
                    requests.Request fileSender = (requests.Request) owner;
                    fileSender.getClass();
                    if (success) {
                        SendTracker fileSendResult = (SendTracker) source;
                        int totalFiles = fileSendResult.totalFiles;
                        ((SendActivity) fileSender.errorListener).progressTracker.setProgress(0, totalFiles);
                        String externalBaseDir = ImportController.instance.lastFile;
                        String deviceName = AppHelpers.getDeviceName();
                        // The header carries the file count and this device's name. The
                        // ExternalBaseDir field is added only when the queue's lastFile is not
                        // empty.
                        String header = d0_2.g(d0_2.h(new StringBuilder("TransferFiles.Count:\""), totalFiles, "\";"), "From:\"", deviceName, "\";");
                        String headerText = !externalBaseDir.equals("") ? d0_2.g(header, "ExternalBaseDir:\"", externalBaseDir, "\";") : header;
                        ProbeConnection headerChannel = (ProbeConnection) fileSender.connection;
                        headerChannel.getClass();
                        // sync holds the outcome of the whole transfer. Each send must return true
                        // and the connection must then be idle, otherwise sync turns false and no
                        // file is sent.
                        boolean sync = headerChannel.sendText(headerText);
                        if (sync) {
                            sync = ((ProbeConnection) fileSender.connection).isIdle();
                        }
                        if (sync) {
                            // Send a description of each queued file, then its content
                            int index = 0;
                            while (index < totalFiles) {
                                ImportController transferFilesQueue = ImportController.instance;
                                imports.ActiveImport waiter = new imports.ActiveImport(fileSender, 12);
                                Semaphore itemsLock = transferFilesQueue.mutexA;
                                itemsLock.acquireUninterruptibly();
                                ArrayList items = transferFilesQueue.items;
                                app.netsend.PendingItem queued;
                                // Items may still be arriving while sending. If index is past the
                                // current end, the method registers a waiter as activeImport under
                                // writeLock, blocks on doneSignal, clears the waiter, and reads
                                // the item again. This assumes the signal is only given once the
                                // item at index exists.
                                if (items.size() > index) {
                                    queued = (app.netsend.PendingItem) items.get(index);
                                    itemsLock.release();
                                } else {
                                    itemsLock.release();
                                    Semaphore waiterLock = transferFilesQueue.writeLock;
                                    waiterLock.acquireUninterruptibly();
                                    transferFilesQueue.activeImport = waiter;
                                    waiterLock.release();
                                    transferFilesQueue.doneSignal.acquireUninterruptibly();
                                    waiterLock.acquireUninterruptibly();
                                    transferFilesQueue.activeImport = null;
                                    waiterLock.release();
                                    itemsLock.acquireUninterruptibly();
                                    queued = (app.netsend.PendingItem) items.get(index);
                                    itemsLock.release();
                                }
                                // The stream is opened only to check that the file is readable,
                                // then closed at once. If it returns null, the whole item block is
                                // skipped and sync is left as it was, so the loop moves to the
                                // next item without sending or counting this one.
                                InputStream file = ((MediaFile) queued.item).openInputStream();
                                if (file != null) {
                                    try {
                                        file.close();
                                    } catch (Exception e) {}
                                    Object item = queued.item;
                                    String name = ((MediaFile) item).getName();
                                    // kind 0 is described as image and kind 1 as video; anything
                                    // else, including kind 2, is described as file. Kind 2 is
                                    // counted separately as a live photo once sent.
                                    int type = queued.kind;
                                    if (name != null) {
                                        long size = ((MediaFile) item).getSize();
                                        // A description is built only for a named file with a size
                                        // of zero or more. Otherwise message stays null and the
                                        // item fails the transfer below.
                                        if (size >= 0L) {
                                            String description = d0_2.g(d0_2.f("TransferFile.Name:\"", name, "\";"), "Type:\"",
                                                    type == 0 ? "image" : type == 1 ? "video" : "file", "\";") + "Size:\""
                                                    + size + "\";";
                                            // The RelativeLocation field is appended only for a
                                            // non-empty path, so files without a subfolder are
                                            // described by name, type and size alone.
                                            String relativeLocation = queued.path;
                                            if (relativeLocation != null && !relativeLocation.isEmpty()) {
                                                description = d0_2.g(description, "RelativeLocation:\"", relativeLocation, "\";");
                                            }
                                            message = new messages.TextMessage(description, 0);
                                        }
                                    }
                                    if (message != null) {
                                        ProbeConnection fileChannel = (ProbeConnection) fileSender.connection;
                                        fileChannel.getClass();
                                        String messageText = message.text;
                                        if (fileChannel.sendText(messageText) && ((ProbeConnection) fileSender.connection).isIdle()) {
                                            http.HttpRequest reader = new http.HttpRequest((MediaFile) queued.item);
                                            reader.mode = 1;
                                            // The byte count given to copyStream is parsed back
                                            // out of the text that was sent. For a 2048-byte file
                                            // the Size field holds 2048, and exactly that count is
                                            // streamed.
                                            long parsedSize = Long.parseLong(AppUtils.extractJsonStringValue("Size", messageText));
                                            if (((ProbeConnection) fileSender.connection).copyStream(reader, (SendActivity) fileSender.errorListener, parsedSize)
                                                    && ((ProbeConnection) fileSender.connection).isIdle()) {
                                                sync = true;
                                            } else {
                                                sync = false;
                                            }
                                        } else {
                                            sync = false;
                                        }
                                    } else {
                                        sync = false;
                                    }
                                    if (sync) {
                                        // fileName is recorded only for a single-file transfer.
                                        // With several files it keeps whatever value it already
                                        // had.
                                        if (totalFiles == 1) {
                                            fileSendResult.fileName = ((MediaFile) item).getName();
                                        }
                                        // sentCount grows only for files whose description and
                                        // content both went through. For example, after the second
                                        // of five files, progress reads 2 of 5.
                                        int sentCount = ++fileSendResult.sentCount;
                                        if (type == 2) {
                                            fileSendResult.livePhotoCount++;
                                        }
                                        ((SendActivity) fileSender.errorListener).progressTracker.setProgress(sentCount, totalFiles);
                                    }
                                }
                                // After each handled item, the cancel flag is read under the
                                // request's lock. A failure or a cancel both end the loop with
                                // sync false.
                                if (sync) {
                                    Semaphore cancelLock = (Semaphore) fileSender.lock;
                                    cancelLock.acquireUninterruptibly();
                                    boolean cancelled = fileSender.cancelled;
                                    cancelLock.release();
                                    if (!cancelled) {
                                        index++;
                                        // Resetting message matters: otherwise a later item with
                                        // no name or a negative size would reuse the previous
                                        // file's description.
                                        message = null;
                                        continue;
                                    }
                                }
                                sync = false;
                                break;
                            }
                        }
                        // The report gets the loop's outcome and whether the request was
                        // cancelled. The connection is closed with closeAll only when no cancel is
                        // seen on the final check.
                        fileSendResult.success = sync;
                        Semaphore cancelLock = (Semaphore) fileSender.lock;
                        cancelLock.acquireUninterruptibly();
                        boolean cancelled = fileSender.cancelled;
                        cancelLock.release();
                        fileSendResult.aborted = cancelled;
                        Semaphore finalCancelLock = (Semaphore) fileSender.lock;
                        finalCancelLock.acquireUninterruptibly();
                        boolean cancelledAtEnd = fileSender.cancelled;
                        finalCancelLock.release();
                        if (!cancelledAtEnd) {
                            ((ProbeConnection) fileSender.connection).closeAll();
                        }
                    } else {
                        // A failed connection leaves the report untouched apart from this logged
                        // event; the payload task is still told true afterwards.
                        AppUtils.logEvent("XSender_connect_error");
                    }
                    ((DispatchTask) payload).onResult(true);
                    return;
                }
            // On API 29 and later, clears the owner ContentValues and writes is_pending = 0 for
            // the Uri through the ContentResolver held in source. On older versions nothing
            // happens.
            case 7:
                if (AppHelpers.isAtLeastApi29()) {
                    ContentValues values = (ContentValues) owner;
                    values.clear();
                    values.put("is_pending", Integer.valueOf(0));
                    Uri uri = (Uri) payload;
                    ((ContentResolver) source).update(uri, values, null, null);
                }
                return;
            case 8:
                {
                    // owner is the album task. Its primary field holds the pending result, and its
                    // holder leads to the view helper whose cache is updated.
                    CompositeTask task = (CompositeTask) owner;
                    transfer.PendingResult pendingResult = (transfer.PendingResult) task.primary;
                    // With no pending result, the files left after the delete become the open
                    // album's contents. Otherwise the pending result is delivered. onDone(true)
                    // is called either way.
                    if (pendingResult == null) {
                        ArrayList scanResults = (ArrayList) ((uF) source).t;
                        CompositeTask target = (CompositeTask) task.holder;
                        target.getClass();
                        scanResults.size();
                        // The album id comes from the target's transfer data. The scan results are
                        // handed to updateCache under that id.
                        long albumId = ((app.transfer4.TransferIndex) target.target).transferData.getTaskId();
                        ((app.ui2.DatabaseViewHelper) target.holder).updateCache(albumId, scanResults);
                    } else {
                        task.deliver(pendingResult);
                    }
                    ((ResultCallback) payload).onResult(true);
                    return;
                }
            // Resolves a batch of files to share Uris. In the batch, timer holds the Uris already
            // resolved, lock holds the files still pending, and socket collects their MIME types
            // in a set, so each type is kept once.
            case 9:
                {
                    String title = AppHelpers.getAppString(2131821072);
                    CompositeTask task = (CompositeTask) owner;
                    task.setTitle(title);
                    task.setSubtitle(AppHelpers.getAppString(2131821073));
                    app.transfer3.TransferState batch = (app.transfer3.TransferState) source;
                    int done = ((ArrayList) batch.timer).size();
                    ArrayList pending = (ArrayList) batch.lock;
                    // total counts files already resolved plus those pending. For example, 2
                    // resolved and 3 pending gives a max of 5, with progress starting at 2 of 5
                    // and growing by one per new Uri.
                    int total = pending.size() + done;
                    task.setMax(total);
                    task.setProgress(done, total);
                    for (MediaFile item : (ArrayList<MediaFile>) pending) {
                        if (item instanceof app.files.model.FileEntry) {
                            app.files.model.FileEntry entry;
                            // Only FileEntry items can yield a share Uri. Those returning null,
                            // and all other item types, go through batch.addFile instead of being
                            // counted.
                            Uri uri = ((app.files.model.FileEntry) item).getShareUri(new MultiCallback(task, 14, entry = (app.files.model.FileEntry) item));
                            if (uri != null) {
                                ((ArrayList) batch.timer).add(uri);
                                ((HashSet) batch.socket).add(entry.getMimeType());
                                done++;
                                task.setProgress(done, total);
                                continue;
                            }
                            batch.addFile(item);
                            continue;
                        }
                        batch.addFile(item);
                    }
                    // After the loop, a ProviderSlot is posted to the task, the pending list is
                    // cleared, and the payload callback is run on the main thread. Clearing inside
                    // the for-each would throw ConcurrentModificationException.
                    task.post(new ProviderSlot(13));
                    pending.clear();
                    AppHelpers.runOnMainThreadDelayed(0, new app.files.saf.TaskRunnable((MultiCallback) payload, 16));
                    return;
                }
            // Copies FileUploader.pendingEntry into the Uri in source through the content
            // resolver, forwarding byte progress to the task. The payload callback is told the
            // outcome through a posted task.
            case 11:
                {
                    CompositeTask task = (CompositeTask) owner;
                    Uri entryUri = (Uri) source;
                    InputStream entryInputStream = FileUploader.pendingEntry.openInputStream();
                    String entryName = FileUploader.pendingEntry.getName();
                    OutputStream out = null;
                    try {
                        out = App.instance.getApplicationContext().getContentResolver().openOutputStream(entryUri);
                        long fileTotalSize = FileUploader.pendingEntry.getSize();
                        try {
                            // The buffer is 16 MiB (16 × 1024 × 1024 bytes), and reading stops at
                            // the first read of zero or less. For a 40 MiB file, progress is
                            // forwarded at 16, 32 and 40 MiB.
                            byte[] entryData = new byte[16777216];
                            while (true) {
                                int read = entryInputStream.read(entryData, 0, 16777216);
                                if (read <= 0) {
                                    break;
                                }
                                out.write(entryData, 0, read);
                                bytesWritten += (long) read;
                                task.forwardProgress(bytesWritten, fileTotalSize, entryName);
                            }
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                            copyOk = 0;
                        }
                        result = copyOk;
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                    // Each stream is closed in its own try block, so an error closing the input
                    // still lets the output be closed.
                    if (entryInputStream != null) {
                        try {
                            entryInputStream.close();
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }
                    }
                    MultiCallback entryTask = (MultiCallback) payload;
                    // On success, the local file at the entry's path is deleted, the entry is
                    // passed on in a posted MultiCallback, and pendingEntry is cleared. On
                    // failure, pendingEntry is kept and a different posted task reports it.
                    if (result != 0) {
                        new File(FileUploader.pendingEntry.path).delete();
                        app.files.model.FileEntry uploadedEntry = FileUploader.pendingEntry;
                        task.post(new MultiCallback(entryTask, 20, uploadedEntry));
                        FileUploader.pendingEntry = null;
                    } else {
                        task.post(new imports.ActiveImport(entryTask, 20));
                    }
                    return;
                }
            case 13:
                {
                    // The queue is refreshed before it is read, and its size is checked under its
                    // lock. hasPermission becomes 1 when any request remains; otherwise it takes
                    // result, which is still 0 in this branch.
                    review.RequestQueue requestQueue = review.RequestQueue.INSTANCE;
                    requestQueue.refresh();
                    Semaphore lock = requestQueue.lock;
                    lock.acquireUninterruptibly();
                    int hasPermission = requestQueue.requests.size() > 0 ? 1 : result;
                    lock.release();
                    base.BaseActivity activity = (base.BaseActivity) owner;
                    ResultCallback onPermissionResult = (ResultCallback) payload;
                    if (hasPermission == 0) {
                        // An empty queue stores the askForReview preference, may show the review
                        // prompt, and tells the callback true. A non-empty queue instead hands the
                        // activity and callback to requestPermissions.
                        app.notify.DialogConfig reviewState = (app.notify.DialogConfig) source;
                        boolean askForReview = reviewState.askForReview;
                        boolean reviewShown = reviewState.reviewShown;
                        AppUtils.putBooleanPref("askForReview", askForReview);
                        // The prompt needs all of these: not already shown, C_2.e false for the
                        // activity, canShowReview true, and the current consent state not blocked.
                        if (!reviewShown && !C_2.e(activity) && app.platform.AppHelpers.canShowReview(activity)) {
                            consent.ConsentManager.INSTANCE.getClass();
                            if (!consent.ConsentState.isBlocked(consent.ConsentState.current.value, activity)) {
                                rating.ReviewPrompt.show(activity);
                            }
                        }
                        // The callback may be null here, and then nothing is told. In the
                        // permission branch the same callback is passed on without a null check.
                        if (onPermissionResult != null) {
                            onPermissionResult.onResult(true);
                        }
                    } else {
                        app.platform.AppHelpers.requestPermissions(activity, onPermissionResult);
                    }
                    return;
                }
            case 14:
                {
                    // Uses the presenter's current queued request. When there is one, the
                    // forwarding callback's next is told true before the dialog is shown with that
                    // request's session and callback. With no request it is told false.
                    app.dialog.DialogPresenter sessionController = (app.dialog.DialogPresenter) owner;
                    app.dialog.PendingRequest sessionRequest = sessionController.queue.current();
                    ResultCallback resultCallback = ((app.core.ForwardingCallback) source).next;
                    if (sessionRequest != null) {
                        resultCallback.onResult(true);
                        ProviderSlot slot = new ProviderSlot(28);
                        app.dialog.ProcessingSession transferSession = sessionRequest.owner;
                        app.transfer5.ProgressCallback linkInfo = sessionRequest.callback;
                        sessionController.showDialog((base.BaseActivity) payload, transferSession, slot, linkInfo);
                    } else {
                        resultCallback.onResult(false);
                    }
                    return;
                }
            default:
                {
                    // Attach the controller's listeners and replay the session's current state to them
                    app.dialog.ProcessingSession transferSession = (app.dialog.ProcessingSession) source;
                    app.dialog.DialogPresenter sessionController = (app.dialog.DialogPresenter) owner;
                    app.dialog.DialogListener sessionListener = sessionController.dialogHolder;
                    sessionListener.getClass();
                    BE listenerHolder = sessionController.dialogHolder;
                    app.dialog.ProgressListener receiveListener = (tn) listenerHolder.e;
                    CompositeTask progressView = (CompositeTask) listenerHolder.c;
                    app.ui.controls.DialogControls installListener = (app.ui.controls.DialogControls) listenerHolder.d;
                    Semaphore sessionLock = transferSession.lock;
                    // All four listener fields are set and the state is replayed while holding the
                    // session lock. The lock is released before the payload callback runs with the
                    // success flag passed through.
                    sessionLock.acquireUninterruptibly();
                    transferSession.listener = sessionListener;
                    transferSession.progressListener = receiveListener;
                    transferSession.dialogViews = progressView;
                    transferSession.dialogControls = installListener;
                    // A stored message is replayed only when it is not empty and a listener
                    // exists.
                    if (!transferSession.status.message.equals("") && sessionListener != null) {
                        sessionListener.showMessage(transferSession.status.message);
                    }
                    app.dialog.DialogStatus sessionState = transferSession.status;
                    // completed, failed and loading are checked in that order, so only the first
                    // matching state is replayed. Each branch also needs its own listener or view
                    // to be non-null, otherwise it is skipped.
                    if (sessionState.completed && sessionListener != null && progressView != null) {
                        sessionListener.onSuccess();
                        zip.ZipEvent progressState = (zip.ZipEvent) transferSession.eventLog.s;
                        if (progressState != null) {
                            // totalProgress is a fraction that is scaled and truncated. For
                            // example, 0.457 gives 45 percent.
                            int percent = (int) (progressState.totalProgress * 100.0);
                            AppHelpers.runOnMainThreadDelayed(0, new app.transfer3.ActionRunnable(progressView, progressState, percent, 8));
                        }
                    } else if (sessionState.failed && sessionListener != null && receiveListener != null) {
                        sessionListener.onFailure();
                        app.session.ProgressStats receiveStats = transferSession.resultStats;
                        long bytesTotal = receiveStats.total;
                        // Byte progress is replayed only when a total was recorded. A total of 0
                        // means nothing was measured, so no update is sent.
                        if (bytesTotal != 0L) {
                            String fileName = receiveStats.statusText;
                            receiveListener.onProgressUpdate(receiveStats.done, bytesTotal, fileName);
                        }
                        // The last status text, with its detail, is replayed only when it is not
                        // empty.
                        if (!receiveStats.lastText.equals("")) {
                            receiveListener.onAdLoaded(new H7(receiveStats.lastText, receiveStats.lastDetail));
                        }
                    } else if (sessionState.loading && sessionListener != null && installListener != null) {
                        sessionListener.onCancel();
                        app.buffer.ByteArrayBuffer installRequest = (app.buffer.ByteArrayBuffer) transferSession.textHistory.s;
                        if (installRequest != null) {
                            app.ui.controls.DialogControls transferComplete = transferSession.dialogControls;
                            // The install request's lock is held only while the marker is created.
                            // The controls are then called on the main thread outside that lock.
                            Semaphore transferCompleteLock = (Semaphore) installRequest.lock;
                            transferCompleteLock.acquireUninterruptibly();
                            ProviderSlot marker = new ProviderSlot(18);
                            transferCompleteLock.release();
                            transferComplete.getClass();
                            AppHelpers.runOnMainThreadDelayed(0, new app.files.saf.TaskRunnable(transferComplete, marker));
                        }
                    }
                    sessionLock.release();
                    ((ResultCallback) payload).onResult(success);
                    return;
                }
        }
    }

    @Override
    public Object apply(Object process) {
        // CACHE_FULL is kept in a local because kind 1 uses it when the store is over its limit,
        // and the default branch uses it for error code 2.
        metrics.DropReason cacheFull = metrics.DropReason.CACHE_FULL;
        Object payload = this.payload;
        Object source = this.source;
        Object owner = this.owner;
        switch (kind) {
            case 1:
                {
                    // Insert the event, splitting payloads larger than the blob limit into chunks
                    SQLiteDatabase database = (SQLiteDatabase) process;
                    EventStore eventStore = (EventStore) owner;
                    // The database size is page_size × page_count. For example, 4096-byte pages ×
                    // 2500 pages = 10,240,000 bytes. At or above maxStorageSizeBytes the event is
                    // not stored: one drop is recorded under CACHE_FULL and -1 is returned.
                    long pageCount = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                    long currentSize = eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                    store.StoreConfig config = eventStore.config;
                    long threshold = config.maxStorageSizeBytes;
                    app.events.EventRecord event = (app.events.EventRecord) payload;
                    String transportName = event.transportName;
                    Long rowId;
                    if (currentSize >= threshold) {
                        eventStore.recordDropped(1L, cacheFull, transportName);
                        rowId = -1L;
                    } else {
                        app.events.EventContext logDestination = (app.events.EventContext) source;
                        // An existing transport_contexts row for the destination is reused.
                        // Otherwise one is inserted with next_request_ms 0 and, when present, the
                        // extras as Base64 with default flags.
                        Long contextId = EventStore.findContextId(database, logDestination);
                        long contextRowId;
                        if (contextId != null) {
                            contextRowId = contextId;
                        } else {
                            ContentValues values = new ContentValues();
                            values.put("backend_name", logDestination.backendName);
                            values.put("priority", Integer.valueOf(priority.PriorityMapping.toValue(logDestination.priority)));
                            values.put("next_request_ms", Integer.valueOf(0));
                            byte[] extras = logDestination.extras;
                            if (extras != null) {
                                values.put("extras", Base64.encodeToString(extras, 0));
                            }
                            contextRowId = database.insert("transport_contexts", null, values);
                        }
                        EncodedPayload encodedPayload = event.payload;
                        byte[] payloadBytes = encodedPayload.bytes;
                        int length = payloadBytes.length;
                        // Payloads up to maxBlobSize are stored inline in the events row. Larger
                        // ones leave an empty payload column there and go to event_payloads
                        // instead.
                        int maxChunkSize = config.maxBlobSize;
                        boolean isInline;
                        if (length <= maxChunkSize) {
                            isInline = true;
                        } else {
                            isInline = false;
                        }
                        ContentValues values = new ContentValues();
                        values.put("context_id", Long.valueOf(contextRowId));
                        values.put("transport_name", transportName);
                        values.put("timestamp_ms", Long.valueOf(event.timestampMs));
                        values.put("uptime_ms", Long.valueOf(event.uptimeMs));
                        values.put("payload_encoding", encodedPayload.encoding.name);
                        values.put("code", event.code);
                        values.put("num_attempts", Integer.valueOf(0));
                        values.put("inline", Boolean.valueOf(isInline));
                        values.put("payload", isInline ? payloadBytes : new byte[0]);
                        long insertedId = database.insert("events", null, values);
                        if (!isInline) {
                            // Chunks are numbered from 1. With 250 bytes and a blob limit of 100,
                            // ceil(2.5) = 3 chunks cover bytes 0–99, 100–199 and 200–249. Kind 2
                            // reads them back ordered by sequence_num.
                            int chunkCount = (int) Math.ceil((double) payloadBytes.length / maxChunkSize);
                            for (int sequenceNum = 1; sequenceNum <= chunkCount; sequenceNum++) {
                                byte[] chunk = Arrays.copyOfRange(payloadBytes, (sequenceNum - 1) * maxChunkSize, Math.min(sequenceNum * maxChunkSize, payloadBytes.length));
                                ContentValues chunkValues = new ContentValues();
                                chunkValues.put("event_id", Long.valueOf(insertedId));
                                chunkValues.put("sequence_num", Integer.valueOf(sequenceNum));
                                chunkValues.put("bytes", chunk);
                                database.insert("event_payloads", null, chunkValues);
                            }
                        }
                        // Each metadata entry becomes its own event_metadata row, tied to the new
                        // event id.
                        for (Iterator metadata = Collections.unmodifiableMap(event.metadata).entrySet().iterator(); metadata.hasNext();) {
                            Map.Entry entry = (Map.Entry) metadata.next();
                            ContentValues metadataValues = new ContentValues();
                            metadataValues.put("event_id", Long.valueOf(insertedId));
                            metadataValues.put("name", (String) entry.getKey());
                            metadataValues.put("value", (String) entry.getValue());
                            database.insert("event_metadata", null, metadataValues);
                        }
                        rowId = insertedId;
                    }
                    // The new events row id, or -1 when the event was dropped. execute only checks
                    // that the value is not null.
                    return rowId;
                }
            case 2:
                {
                    // Columns are read by position: 0 id, 1 transport name, 2 timestamp, 3 uptime,
                    // 4 encoding, 5 inline payload, 6 code, 7 inline flag. The query that built
                    // the cursor must keep this order.
                    Cursor cursor = (Cursor) process;
                    EventStore eventStore = (EventStore) owner;
                    eventStore.getClass();
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        int isInline = cursor.getInt(7) != 0 ? 1 : 0;
                        builders.LogEventBuilder builder = new builders.LogEventBuilder(1);
                        builder.metadata = new HashMap<>();
                        String transportName = cursor.getString(1);
                        // A row with a null transport name throws, which aborts the whole read,
                        // including rows not yet processed.
                        if (transportName == null) {
                            throw new NullPointerException("Null transportName");
                        }
                        builder.transportName = transportName;
                        builder.timestampMs = cursor.getLong(2);
                        builder.uptimeMs = cursor.getLong(3);
                        if (isInline != 0) {
                            String encodingName = cursor.getString(4);
                            // A null encoding column falls back to the store's default encoding,
                            // in both the inline and the chunked path.
                            encoding.Encoding payloadEncoding = encodingName == null ? EventStore.DEFAULT_ENCODING : new encoding.Encoding(encodingName);
                            byte[] payloadBlob = cursor.getBlob(5);
                            builder.payload = new EncodedPayload(payloadEncoding, payloadBlob);
                        } else {
                            String encodingName = cursor.getString(4);
                            encoding.Encoding payloadEncoding = encodingName == null ? EventStore.DEFAULT_ENCODING : new encoding.Encoding(encodingName);
                            // Rebuilds a chunked payload in two passes: sum the chunk lengths,
                            // then copy each chunk at a running offset. Chunks of 100, 100 and 50
                            // bytes give 250 bytes, placed at offsets 0, 100 and 200. The chunk
                            // cursor is closed even if this throws.
                            Cursor chunkCursor = eventStore.getDatabase()
                                    .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                                    new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                            byte[] assembled;
                            try {
                                ArrayList chunks = new ArrayList<>();
                                int totalLength = 0;
                                while (chunkCursor.moveToNext()) {
                                    byte[] chunk = chunkCursor.getBlob(0);
                                    chunks.add(chunk);
                                    totalLength += chunk.length;
                                }
                                assembled = new byte[totalLength];
                                int offset = 0;
                                for (int i = 0; i < chunks.size(); i++) {
                                    byte[] chunk = (byte[]) chunks.get(i);
                                    System.arraycopy(chunk, 0, assembled, offset, chunk.length);
                                    offset += chunk.length;
                                }
                            } finally {
                                chunkCursor.close();
                            }
                            builder.payload = new EncodedPayload(payloadEncoding, assembled);
                        }
                        // code is set only when the column is not null, so a missing code is not
                        // turned into 0.
                        if (!cursor.isNull(6)) {
                            builder.code = cursor.getInt(6);
                        }
                        app.events.EventRecord eventData = builder.build();
                        app.events.EventContext destination = (app.events.EventContext) source;
                        // Each event is wrapped with its row id and the destination in source,
                        // then appended to the list in payload. The method itself returns null.
                        store.PersistedEvent converted = new store.PersistedEvent(eventId, destination, eventData);
                        ((ArrayList) payload).add(converted);
                    }
                    return null;
                }
            default:
                {
                    // Group dropped events by transport and collect storage metrics
                    Cursor cursor = (Cursor) process;
                    EventStore eventStore = (EventStore) owner;
                    eventStore.getClass();
                    HashMap groupedEvents;
                    while (true) {
                        boolean hasRow = cursor.moveToNext();
                        groupedEvents = (HashMap) source;
                        if (!hasRow) {
                            break;
                        }
                        String transportName = cursor.getString(0);
                        int errorCode = cursor.getInt(1);
                        metrics.DropReason error = metrics.DropReason.REASON_UNKNOWN;
                        // Codes 1 to 6 map to the named reasons. 0 means unknown, and any other
                        // value is also treated as unknown after a debug log.
                        if (errorCode != 0) {
                            if (errorCode == 1) {
                                error = metrics.DropReason.MESSAGE_TOO_OLD;
                            } else if (errorCode == 2) {
                                error = cacheFull;
                            } else if (errorCode == 3) {
                                error = metrics.DropReason.PAYLOAD_TOO_BIG;
                            } else if (errorCode == 4) {
                                error = metrics.DropReason.MAX_RETRIES_REACHED;
                            } else if (errorCode == 5) {
                                error = metrics.DropReason.INVALID_PAYLOD;
                            } else if (errorCode == 6) {
                                error = metrics.DropReason.SERVER_ERROR;
                            } else {
                                AppHelpers.logDebug(errorCode, "SQLiteEventStore",
                                        "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                            }
                        }
                        long logEventTimestamp = cursor.getLong(2);
                        // The list for a transport is created the first time its name appears, so
                        // each name maps to exactly one list.
                        if (!groupedEvents.containsKey(transportName)) {
                            groupedEvents.put(transportName, new ArrayList<>());
                        }
                        ((List) groupedEvents.get(transportName)).add(new DroppedEvent(logEventTimestamp, error));
                    }
                    // Each group becomes a LogSourceMetrics entry in the payload's list, with the
                    // dropped events wrapped as an unmodifiable list.
                    Iterator iterator = groupedEvents.entrySet().iterator();
                    kd uploadInfo;
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        uploadInfo = (kd) payload;
                        if (!hasNext) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) iterator.next();
                        new ArrayList<>();
                        String key = (String) entry.getKey();
                        List droppedList = Collections.unmodifiableList((List) entry.getValue());
                        metrics.LogSourceMetrics sourceMetrics = new metrics.LogSourceMetrics(key, droppedList);
                        ((ArrayList) uploadInfo.u).add(sourceMetrics);
                    }
                    long nowMs = eventStore.clock.now();
                    SQLiteDatabase db = eventStore.getDatabase();
                    // The last upload time is read inside a transaction, and the window runs from
                    // it to the clock's current time. The cursor is closed before the transaction
                    // ends.
                    db.beginTransaction();
                    TimeWindow timeWindow;
                    try {
                        Cursor stateCursor = db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                                new String[0]);
                        try {
                            stateCursor.moveToNext();
                            long lastMetricsUploadMs = stateCursor.getLong(0);
                            timeWindow = new TimeWindow(lastMetricsUploadMs, nowMs);
                        } finally {
                            stateCursor.close();
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                    uploadInfo.t = timeWindow;
                    long pageCount = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                    long currentSize = eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                    // The current database size is reported against the default config's maximum
                    // size.
                    long maxSize = store.StoreConfig.DEFAULT.maxStorageSizeBytes;
                    metrics.StorageMetrics storageMetrics = new metrics.StorageMetrics(currentSize, maxSize);
                    uploadInfo.v = new metrics.GlobalMetrics(storageMetrics);
                    uploadInfo.w = (String) eventStore.sessionIdSupplier.get();
                    // The result combines the time window, the per-transport lists, the storage
                    // metrics and the supplied session id, all read back from the payload object.
                    return new metrics.ClientMetrics((TimeWindow) uploadInfo.t, Collections.unmodifiableList((ArrayList) uploadInfo.u), (metrics.GlobalMetrics) uploadInfo.v,
                            (String) uploadInfo.w);
                }
        }
    }

    /**
     * Renames the FileEntry in source and tells the ResultCallback in payload whether it worked.
     * Virtual directories are never renamed, so they always report false.
     */
    @Override
    public void onName(String newFileName) {
        App.instance.getApplicationContext().getContentResolver();
        app.files.model.FileEntry currentFile = (app.files.model.FileEntry) this.source;
        boolean isProtected = currentFile.virtualDirectory;
        boolean diditwork = false;
        if (!isProtected) {
            // Document entries are renamed by updating _display_name through the content resolver.
            // Below API 29, _data is also set when C_2.F returns a non-empty path. Any update
            // count above zero counts as success, and an exception counts as zero.
            if (currentFile.document) {
                // Rename through the content resolver
                Uri uri = currentFile.getUri();
                Objects.toString(uri);
                C_2.F(uri);
                ContentValues values = new ContentValues();
                values.put("_display_name", newFileName);
                if (!AppHelpers.isAtLeastApi29()) {
                    String filepath = C_2.F(uri);
                    if (!filepath.equals("")) {
                        Objects.toString(uri);
                        values.put("_data", filepath);
                    }
                }
                int updated;
                try {
                    updated = App.instance.getApplicationContext().getContentResolver().update(uri, values, null, null);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                    updated = 0;
                }
                if (updated > 0) {
                    diditwork = true;
                }
            } else {
                // For a plain path, a directory's descendants are collected first under their old
                // paths. The new path is the old parent joined with the new name, so renaming /a/b
                // to c targets /a/c.
                List subFiles = new ArrayList<>();
                if (currentFile.directory) {
                    subFiles = utils.AppUtils.collectFiles(currentFile);
                }
                String newPath = AppUtils.joinPath(AppUtils.getParentPath(currentFile.path), newFileName);
                MainActivity activity = (MainActivity) this.owner;
                // A non-null result from moveFile is the only success signal in this branch. It is
                // also the path used to collect the moved directory's new children.
                String renamedPath = utils.AppUtils.moveFile(activity, currentFile, newPath);
                if (renamedPath != null) {
                    diditwork = true;
                }
                // Old and new descendant paths are both passed to C_2.e0 with the activity, one
                // call per path, and only after a successful directory move.
                if (diditwork && currentFile.directory) {
                    subFiles.addAll(utils.AppUtils.collectFiles(new app.files.model.FileEntry(renamedPath)));
                    for (app.files.model.FileEntry childFile : (List<app.files.model.FileEntry>) subFiles) {
                        childFile.getPath();
                        C_2.e0(activity, childFile.getPath());
                    }
                }
            }
        }
        ((ResultCallback) payload).onResult(diditwork);
    }

    /**
     * Opens the tapped entry from the list held by owner. owner's t field is the MainActivity that
     * starts the viewers, and its u field holds the list's items.
     */
    @Override
    public void onAction() {
        tn activity = (tn) this.owner;
        activity.getClass();
        app.files.model.FileEntry entry;
        app.browser.TrackActionHandler callback = new app.browser.TrackActionHandler(activity, entry = (app.files.model.FileEntry) this.source, 4, (byte) 0);
        MainActivity main = (MainActivity) activity.t;
        // A text file opens in the text viewer; a song in the player, queued with the songs of the
        // list it was tapped in. Other files go to the chooser.
        if (entry.isTextFile()) {
            main.startActivity(new android.content.Intent(main, com.jallatro.filetransferapp.activities.ViewTextActivity.class).putExtra("item", entry));
            return;
        }
        if (entry.isAudio()) {
            // The song list keeps the list's order and includes only audio files. It is published
            // through PendingBatch.pendingFiles before the player starts, and the tapped song's
            // position in it is passed as "ind".
            ArrayList songs = new ArrayList();
            for (app.files.model.FileEntry item : ((app.browser.BrowserState) activity.u).items) {
                if (item.isAudio()) {
                    songs.add(item);
                }
            }
            media.PendingBatch.pendingFiles = songs;
            main.startActivity(new android.content.Intent(main, com.jallatro.filetransferapp.media_viewer.PlaybackActivity.class).putExtra("ind", songs.indexOf(entry)));
            return;
        }
        // A null Uri is resolved on a background thread with a fresh ProcessingSession, and the
        // same callback then receives it. Otherwise the callback gets the Uri at once.
        Uri uri = entry.getUri();
        if (uri == null) {
            app.dialog.ProcessingSession transferSession = new app.dialog.ProcessingSession();
            AppHelpers.runInBackground(new app.netsend.DispatchRunnable(transferSession, (MainActivity) activity.t, entry, callback, 1));
            return;
        }
        callback.onUriReady(uri);
    }

    /**
     * Stores one event for the destination. owner is the TaskDispatcher, source the EventContext
     * and payload the EventRecord. The debug log is written only when the tag is loggable at level
     * 3, which is Log.DEBUG.
     */
    @Override
    public Object execute() {
        TaskDispatcher sqLiteEventStore = (TaskDispatcher) this.owner;
        EventStore eventStore = sqLiteEventStore.eventStore;
        eventStore.getClass();
        app.events.EventContext destination = (app.events.EventContext) this.source;
        app.events.EventRecord event = (app.events.EventRecord) this.payload;
        String tag = AppHelpers.makeLogTag("SQLiteEventStore");
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=" + destination.priority + ", name=" + event.transportName + " for destination " + destination.backendName);
        }
        ((Long) eventStore.runInTransaction(new DispatchTask(eventStore, event, destination, 1))).getClass();
        // The transaction's Long result is cast and dereferenced first, so a null result throws
        // before scheduling. The -1 returned for a dropped event still leads to scheduling.
        sqLiteEventStore.workScheduler.schedule(destination, 1, false);
        return null;
    }
}

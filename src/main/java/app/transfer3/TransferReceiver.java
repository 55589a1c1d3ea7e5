/*
 * Receives an incoming file batch one chunk at a time through onChunk, switching between command
 * mode and data mode on state.done. A batch command prompts the user, blocks until acceptance and
 * starts a background task. A per-file header opens a FileSink and switches to data mode, and data
 * chunks are then written until the file's byte count is reached, when it is finalized and
 * counted. finish runs once every expected file is counted, or as a failure from onComplete while
 * a batch is still active. It tears down the dialog, sink, tracker, task and receive screen.
 */
package app.transfer3;

import app.provider.ProviderSlot;

import base.BaseActivity;
import data.DataChunk;

import app.buffer.ByteArrayBuffer;

import app.commands.Command;
import app.commands.FileCommand;
import app.commands.FilesCommand;

import app.core.ByteBuf;

import app.core2.CompositeTask;

import app.ui.controls.DialogControls;
import app.files.saf.TaskRunnable;
import app.dialog.DialogListener;

import app.files.sink.FileSink;

import app.files.model.FileEntry;

import app.request.RequestBase;

import app.net.connection.HttpClientConnection;
import app.net.connection.SocketConnection;

import app.notify.DialogConfig;
import app.notify.Notifier;

import app.progress.ProgressMessage;

import state.StateHolder;

import app.transfer.ReceiveTracker;

import app.transfer.dialog.StartCallback;

import app.transfer.session.TransferListener;
import app.transfer.session.TransferOptions;
import app.transfer.session.TransferServer;
import app.transfer.session.ProgressListener;
import app.transfer.session.TransferTasks;

import connection.ConnectionState;

import app.ui2.DatabaseViewHelper;

import app.util.AppUtils;

import app.platform.AppHelpers;

import com.jallatro.filetransferapp.device_to_device.receive.RecvActivity;

import java.util.HashSet;
import java.util.concurrent.Semaphore;

public final class TransferReceiver implements TransferListener {
    /**
     * Sink for the file being received; it is cleared when a batch starts and replaced by each
     * file header, so it can be null between them.
     */
    public FileSink fileSink;
    public final ByteArrayBuffer workers = new ByteArrayBuffer(5);
    public final StateHolder controllerRef = new StateHolder();
    public final StateHolder stateHolder = new StateHolder(29);
    /**
     * Counters for the current batch; each batch command replaces them with a fresh tracker, and
     * its expectedCount decides when finish(true) runs.
     */
    public ReceiveTracker stats;
    /**
     * Per-file progress. done means a header was read and the next chunks are file data. active
     * means writes are still succeeding. paused marks a live photo whose image path waits in label
     * for the matching video.
     */
    public ProgressInfo state;
    public final CompositeTask engine;
    public String baseDir;
    public final Semaphore statsLock;
    public boolean keepScreenOn;
    public long transferId;
    /**
     * True from user acceptance until finish; it is guarded by stateLock and checked by
     * onComplete, so only an unfinished batch is ended as a failure.
     */
    public boolean active;
    public final Semaphore stateLock;
    public final HttpClientConnection callback;

    /**
     * The connection must be an HttpClientConnection or the cast below fails; every OK and error
     * reply goes through it.
     */
    public TransferReceiver(SocketConnection connection) {
        ReceiveTracker tracker = new ReceiveTracker(false);
        tracker.expectedCount = 0;
        stats = tracker;
        ProgressInfo info = new ProgressInfo();
        info.done = false;
        info.active = true;
        info.totalBytes = 0L;
        info.bytesSent = 0L;
        info.paused = false;
        info.label = "";
        state = info;
        engine = new CompositeTask();
        baseDir = "";
        statsLock = new Semaphore(1);
        keepScreenOn = false;
        transferId = 0L;
        active = false;
        stateLock = new Semaphore(1);
        callback = (HttpClientConnection) connection;
        // The command handlers in onChunk reach this receiver through controllerRef.
        controllerRef.value = this;
    }

    /**
     * Clears active first so a later onComplete does nothing. It then closes out the dialog, the
     * sink, the tracker, the background task and the receive screen, in that order.
     */
    public final void finish(boolean success) {
        stateLock.acquireUninterruptibly();
        active = false;
        stateLock.release();
        // The dialog is touched only under the engine's guard semaphore, and only while both its
        // target and its host are set.
        Semaphore engineLock = (Semaphore) engine.guard;
        engineLock.acquireUninterruptibly();
        DialogListener dialog = (DialogListener) engine.target;
        if (dialog != null && engine.holder != null) {
            dialog.showMessage(stateHolder.getState());
            ((DialogListener) engine.target).onSuccess();
            DialogControls host = (DialogControls) engine.holder;
            Semaphore holderLock = (Semaphore) stateHolder.value;
            holderLock.acquireUninterruptibly();
            ProviderSlot action = new ProviderSlot(18);
            holderLock.release();
            AppHelpers.runOnMainThreadDelayed(0, new TaskRunnable(host, action));
        }
        engineLock.release();
        Semaphore workersLock = (Semaphore) workers.lock;
        // Acquiring and at once releasing the workers lock waits until any current holder lets go
        // before the sink is handled.
        workersLock.acquireUninterruptibly();
        workersLock.release();
        // Only a failed batch stops the sink of the file in progress; on success the last file was
        // already finalized in onChunk.
        if (!success) {
            FileSink sink = fileSink;
            if (sink != null) {
                sink.stop();
            }
        }
        ReceiveTracker tracker = stats;
        statsLock.acquireUninterruptibly();
        boolean screenOn = keepScreenOn;
        statsLock.release();
        // keepScreenOn is read under statsLock and copied into the tracker's aborted flag before
        // the tracker reports.
        tracker.aborted = screenOn;
        stats.onFinish();
        stats.reportResult();
        TransferTasks.finishTask(success, transferId);
        ConnectionState connectionState = TransferServer.INSTANCE.state;
        Semaphore connectionLock = connectionState.lock;
        connectionLock.acquireUninterruptibly();
        RecvActivity activity = (RecvActivity) connectionState.client;
        if (activity != null) {
            // This mirrors the batch start, which posts RecvSetupTask with 0 and sets
            // scanScheduled; here 1 is posted and the flag is cleared, under the connection
            // state's lock.
            AppHelpers.runOnMainThreadDelayed(0, new RecvSetupTask(activity, 1));
            activity.scanScheduled = false;
        }
        connectionLock.release();
        engine.post(new RecvStateBridge(this));
    }

    @Override
    public final void onComplete() {
        // A batch that was accepted but not yet finished ends as a failure; after finish has run,
        // active is false and nothing happens.
        stateLock.acquireUninterruptibly();
        boolean wasActive = active;
        stateLock.release();
        if (wasActive) {
            finish(false);
        }
    }

    @Override
    public final void onChunk(DataChunk chunk) {
        // Each chunk is read as a text command or as file data depending on state.done. Every
        // command gets an OK or an error reply. Data chunks get OK only when a file completes and
        // an error when a write fails; other written chunks get no reply.
        ProgressInfo current = state;
        boolean expectingData = current.done;
        HttpClientConnection connection = callback;
        boolean handled = true;
        if (!expectingData) {
            // No file header pending: the chunk is a text command.
            String text = ((ByteBuf) chunk.data).decode(ByteBuf.UTF_8);
            Command command = new Command(text, 0);
            // The prefix decides the command type; any other text stays a plain Command and is
            // checked further down for a progress message.
            if (text.startsWith("TransferFiles.")) {
                command = new FilesCommand(text, 0);
            } else if (text.startsWith("TransferFile.")) {
                command = new FileCommand(text, 0);
            }
            if (command instanceof FilesCommand) {
                TransferReceiver receiver = (TransferReceiver) controllerRef.value;
                Command filesCommand = (FilesCommand) command;
                receiver.fileSink = null;
                String commandText = filesCommand.text;
                // Count, ExternalBaseDir and From are read from the command text; a non-numeric
                // Count makes parseLong throw out of onChunk before any reply is sent.
                int filesCount = (int) Long.parseLong(AppUtils.extractJsonStringValue("Count", commandText));
                receiver.baseDir = AppUtils.extractJsonStringValue("ExternalBaseDir", commandText);
                ReceiveTracker tracker = new ReceiveTracker(false);
                tracker.expectedCount = filesCount;
                receiver.stats = tracker;
                tracker.lastRequestName = AppUtils.extractJsonStringValue("From", commandText);
                receiver.stats.onStart();
                String requestName = receiver.stats.getStatusText();
                // The semaphore starts with no permits, so the acquire below blocks this thread
                // until a permit is released through the StartCallback handed to start2.
                Semaphore semaphore = new Semaphore(0);
                TransferServer server = TransferServer.INSTANCE;
                BaseActivity activity = server.getSession().getSource();
                StartCallback startCallback = new StartCallback(receiver, requestName, filesCount, semaphore);
                RecvStateBridge bridge = new RecvStateBridge(receiver);
                receiver.engine.start2(activity, startCallback, bridge);
                // Wait until the user accepts the incoming transfer.
                semaphore.acquireUninterruptibly();
                Semaphore receiverStateLock = receiver.stateLock;
                receiverStateLock.acquireUninterruptibly();
                receiver.active = true;
                receiverStateLock.release();
                receiver.state.active = true;
                Semaphore holderLock = (Semaphore) receiver.stateHolder.value;
                holderLock.acquireUninterruptibly();
                holderLock.release();
                TransferOptions options = new TransferOptions(false);
                options.message = requestName;
                // The task id is kept in transferId so data chunks can report progress to the task
                // and finish can close it.
                receiver.transferId = TransferTasks.startTask(options);
                ConnectionState connectionState = server.state;
                Semaphore connectionLock = connectionState.lock;
                connectionLock.acquireUninterruptibly();
                RecvActivity recvActivity = (RecvActivity) connectionState.client;
                if (recvActivity != null) {
                    AppHelpers.runOnMainThreadDelayed(0, new RecvSetupTask(recvActivity, 0));
                    recvActivity.scanScheduled = true;
                }
                connectionLock.release();
            } else if (command instanceof FileCommand) {
                TransferReceiver receiver = (TransferReceiver) controllerRef.value;
                Command fileCommand = (FileCommand) command;
                ProgressInfo old = receiver.state;
                ProgressInfo info = new ProgressInfo();
                info.done = false;
                info.active = true;
                info.totalBytes = 0L;
                info.bytesSent = 0L;
                info.paused = false;
                info.label = "";
                // A paused previous state means a live photo's image has arrived and its path is
                // in label; both carry over so the coming video can complete the pair.
                if (old.paused) {
                    info.paused = true;
                    info.label = old.label;
                }
                receiver.state = info;
                String commandText = fileCommand.text;
                String fileName = AppUtils.extractJsonStringValue("Name", commandText);
                String type = AppUtils.extractJsonStringValue("Type", commandText);
                int mediaKindId;
                // Image maps to 0, video to 1 and audio to 3. Any other type maps to 3 when its
                // lowercased extension is in AUDIO_EXTENSIONS, and to 2 otherwise, including when
                // the name has no extension; song.MP3 checks mp3.
                if (type.equals("image")) {
                    mediaKindId = 0;
                } else if (type.equals("video")) {
                    mediaKindId = 1;
                } else if (!type.equals("audio")) {
                    HashSet audioExtensions = FileEntry.AUDIO_EXTENSIONS;
                    String extension = AppUtils.getFileExtension(fileName).toLowerCase();
                    if (extension.isEmpty() || !FileEntry.AUDIO_EXTENSIONS.contains(extension)) {
                        mediaKindId = 2;
                    } else {
                        mediaKindId = 3;
                    }
                } else {
                    mediaKindId = 3;
                }
                RequestBase mediaKind = new RequestBase(mediaKindId);
                DatabaseViewHelper target = new DatabaseViewHelper(fileName, 9, mediaKind);
                // The LivePhoto marker must appear in exactly this form; it pauses the state so
                // the image half is held instead of being counted on its own.
                if (commandText.contains("LivePhoto:\"true\";")) {
                    receiver.state.paused = true;
                    receiver.stats.livePhotoSeen = true;
                }
                receiver.state.totalBytes = Long.parseLong(AppUtils.extractJsonStringValue("Size", commandText));
                long bytes = receiver.state.totalBytes;
                // Media files need room for twice their size, plus 4 MiB of headroom.
                if (AppUtils.hasEnoughFreeSpace((mediaKindId != 2 ? bytes * 2L : bytes) + 4194304L)) {
                    receiver.fileSink = new FileSink(target);
                    String relativeLocation = AppUtils.extractJsonStringValue("RelativeLocation", commandText);
                    receiver.fileSink.openTarget(relativeLocation, receiver.baseDir, true);
                    receiver.state.active = true;
                } else {
                    // Without space no sink is opened and active is false, so this file's data
                    // chunks are not written and each one gets an error reply.
                    receiver.state.active = false;
                    Notifier.instance.show(DialogConfig.create(AppHelpers.getAppString(2131820989),
                            AppHelpers.getAppString(2131820990)));
                }
                // done is set whether or not the sink opened, so the following chunks are treated
                // as this file's data.
                receiver.state.done = true;
            } else {
                String commandText = command.text;
                if (commandText.startsWith("VideoImportProgress")) {
                    ProgressMessage message = new ProgressMessage(1, 0.0);
                    message.progress = Float.parseFloat(AppUtils.extractJsonStringValue("VideoImportProgress", commandText));
                    message.file = AppUtils.extractJsonStringValue("CurFile", commandText);
                    TransferReceiver receiver = (TransferReceiver) controllerRef.value;
                    // Negative progress is skipped. Otherwise 1.0/progress becomes the total, so
                    // 0.25 reports 1 of 4, while 0 gives Infinity, which the cast turns into
                    // Long.MAX_VALUE.
                    if (!(message.progress < 0.0)) {
                        String key = message.toKey();
                        long total = (long) (1.0 / message.progress);
                        receiver.engine.forwardProgress(1L, total, key);
                    }
                } else {
                    handled = false;
                }
            }
            // Recognized commands get OK; unrecognized text gets an error reply and changes no
            // state.
            if (handled) {
                connection.sendText("OK");
                return;
            }
            connection.sendError();
            return;
        }
        // The byte count grows before the write is tried, so a chunk that fails to write still
        // advances it.
        current.bytesSent += (long) ((ByteBuf) chunk.data).length();
        FileSink sink;
        boolean written;
        if (state.active && (sink = fileSink) != null) {
            written = sink.write(chunk);
        } else {
            written = false;
        }
        ProgressInfo progress = state;
        // Once a write fails, active stays false for the rest of this file, so later chunks for it
        // are not written either.
        progress.active = progress.active && written;
        if (written) {
            FileSink currentSink = fileSink;
            String path;
            if (currentSink != null) {
                path = currentSink.getPath();
            } else {
                path = "";
            }
            ProgressInfo sent = state;
            engine.forwardProgress(sent.bytesSent, sent.totalBytes, path);
            ProgressListener task = TransferTasks.getTask(transferId);
            task.onProgress(path, state.bytesSent, state.totalBytes, false);
            ProgressInfo completed = state;
            // A file completes when the counted bytes reach the size from its header; done is then
            // cleared so the next chunk is read as a command.
            if (completed.bytesSent >= completed.totalBytes) {
                connection.sendText("OK");
                ProgressInfo finished = state;
                finished.done = false;
                if (finished.active) {
                    stats.receivedBytes += finished.bytesSent;
                }
                finished.bytesSent = 0L;
                FileSink savedSink = fileSink;
                if (savedSink != null) {
                    // A null path from finishFile skips all saved-file bookkeeping below.
                    String savedPath = savedSink.finishFile(TransferServer.INSTANCE.getSession().getSource());
                    if (savedPath != null) {
                        if (!state.paused) {
                            RequestBase kind = (RequestBase) fileSink.type;
                            // A file outside a live photo is recorded by kind: images and videos
                            // as media, everything else through onLocationSaved.
                            if (kind.mediaType == 0 || kind.isVideo()) {
                                boolean isVideo = ((RequestBase) fileSink.type).isVideo();
                                stats.onMediaSaved(savedPath, isVideo);
                            } else {
                                stats.onLocationSaved(savedPath);
                            }
                        } else if (((RequestBase) fileSink.type).isVideo()) {
                            // Live photo: the video completes the pair whose image path is kept in label.
                            ProgressInfo livePhoto = state;
                            livePhoto.paused = false;
                            String imagePath = livePhoto.label;
                            ReceiveTracker tracker = stats;
                            Semaphore trackerLock = tracker.lock;
                            trackerLock.acquireUninterruptibly();
                            // Temp-directory entries for both halves are dropped, and under the
                            // tracker lock the pair is counted once, as one saved image named
                            // after the image file.
                            if (imagePath.startsWith(AppUtils.getTempDirPath())) {
                                tracker.removeEntry(imagePath);
                            }
                            if (savedPath.startsWith(AppUtils.getTempDirPath())) {
                                tracker.removeEntry(savedPath);
                            }
                            tracker.lastFileName = AppUtils.getFileName(imagePath);
                            tracker.livePhotoReceived = true;
                            tracker.imageSavedCount++;
                            tracker.savedCount++;
                            trackerLock.release();
                            state.label = "";
                        } else if (((RequestBase) fileSink.type).mediaType == 0) {
                            // The image half of a live photo only stores its path here, and the
                            // next header carries it over.
                            state.label = savedPath;
                        }
                    }
                }
                FileSink lastSink = fileSink;
                // A finished file is counted unless it is the paused image half of a live photo,
                // so a pair adds one to finishedCount.
                if (!(lastSink != null && ((RequestBase) lastSink.type).mediaType == 0) || !state.paused) {
                    ReceiveTracker tracker = stats;
                    int finishedCount = ++tracker.finishedCount;
                    engine.setProgress(finishedCount, tracker.expectedCount);
                }
                ReceiveTracker tracker = stats;
                // finish(true) runs as soon as finishedCount reaches expectedCount; with an
                // expectedCount of 0, the first completed file already ends the batch.
                if (tracker.finishedCount >= tracker.expectedCount) {
                    finish(true);
                }
            }
            return;
        }
        // A chunk that was not written gets an error reply; done stays set, so the following
        // chunks are still treated as file data.
        connection.sendError();
    }
}

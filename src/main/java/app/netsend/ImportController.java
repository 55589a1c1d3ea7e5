/*
 * Keeps import state in one shared instance: a queue of pending items built by walking a file
 * tree, the current import, and a stats object guarded by semaphores. collectFiles fills the queue
 * and counts images and videos into the stats object it is given. onProgress turns progress events
 * into text lines sent over the active import's probe connection. setCallback swaps the stats
 * object under statsLock and releases one waiter on statsReady when an update was flagged as
 * pending.
 */
package app.netsend;

import app.net.connection.ProbeConnection;
import callbacks.TransferCallback;
import app.files.model.FileEntry;
import importing.ImportListener;
import importing.ProgressEvent;
import imports.ActiveImport;
import requests.Request;
import state.SavedState;
import com.google.android.gms.internal.play_billing.d0_2;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public final class ImportController implements ImportListener {
    public static final ImportController instance = new ImportController();

    public int counter = 0;
    /**
     * lock, mutexA and writeLock start with one permit each; doneSignal and statsReady start with
     * none, so an acquire on them blocks until a release.
     */
    public final Semaphore lock = new Semaphore(1);
    public SavedState rootNode;
    public final ArrayList items;
    public final Semaphore mutexA;
    public final Semaphore doneSignal;
    public final Semaphore writeLock;
    public ActiveImport activeImport;
    public TransferCallback stats;
    public final Semaphore statsLock;
    public final Semaphore statsReady;
    public boolean statsUpdatePending;
    public String lastFile;

    public ImportController() {
        // The root node starts empty: no files or dirs, an empty prefix and sourceType 1.
        SavedState state = new SavedState(1);
        state.files = new ArrayList<>();
        state.dirs = new ArrayList<>();
        state.prefix = "";
        state.sourceType = 1;
        rootNode = state;
        items = new ArrayList<>();
        new ArrayList<>();
        mutexA = new Semaphore(1);
        doneSignal = new Semaphore(0);
        writeLock = new Semaphore(1);
        activeImport = null;
        stats = new TransferCallback();
        statsLock = new Semaphore(1);
        statsReady = new Semaphore(0);
        statsUpdatePending = false;
        lastFile = "";
    }

    @Override
    public final void onProgress(ProgressEvent ev) {
        double fraction = ev.fraction;
        // Negative fractions are dropped, and nothing is sent while no import is active; the
        // import's target must be a Request whose connection is a ProbeConnection.
        if (fraction >= 0.0) {
            ActiveImport activeImport = this.activeImport;
            if (activeImport != null) {
                ProbeConnection probe = (ProbeConnection) ((Request) activeImport.target).connection;
                if (fraction >= 0.0) {
                    String fileName = ev.fileName;
                    // For fraction 0.5 and file a.mp4 the line sent is
                    // VideoImportProgress:"0.500";CurFile:"a.mp4"; and isIdle() is called only
                    // when sendText returns true.
                    if (probe.sendText(fraction < 0.0 ? d0_2.f("VideoImportProgress:\"0.0\";CurFile:\"", fileName, "\";")
                            : "VideoImportProgress:\"" + String.format("%.3f", Double.valueOf(fraction)) + "\";CurFile:\"" + fileName
                            + "\";")) {
                        probe.isIdle();
                    }
                }
            }
        }
    }

    @Override
    public final void setCallback(TransferCallback cb) {
        Semaphore semaphore = statsLock;
        // statsLock keeps the swap and the test-and-clear of the pending flag together, so one
        // pending request releases statsReady once.
        semaphore.acquireUninterruptibly();
        stats = cb;
        // wake a waiter blocked on the next stats update
        if (statsUpdatePending) {
            statsUpdatePending = false;
            statsReady.release();
        }
        semaphore.release();
    }

    // Recursively queues entries: kind 1 = video, 0 = image, 2 = other
    public final void collectFiles(List children, String basePath, TransferCallback stats) {
        // Traversal is depth-first: a directory's contents are queued, with its name joined onto
        // the path, before its later siblings.
        for (FileEntry child : (List<FileEntry>) children) {
            if (child.isDirectory()) {
                List subChildren = child.getChildren(false);
                String newPath = AppUtils.joinPath(basePath, child.getName());
                collectFiles(subChildren, newPath, stats);
                continue;
            }
            boolean image = child.isImage();
            ArrayList items = this.items;
            // Entries that are neither images nor videos are queued as kind 2 and raise neither
            // counter.
            if (!image && !child.isVideo()) {
                items.add(new PendingItem(child, 2, basePath));
                continue;
            }
            int kind = child.isVideo() ? 1 : 0;
            items.add(new PendingItem(child, kind, basePath));
            // Videos count toward secondaryCount, images toward primaryCount.
            if (child.isVideo()) {
                stats.secondaryCount++;
                continue;
            }
            stats.primaryCount++;
        }
    }
}

package zip;

import callbacks.TransferCallback;

import java.lang.ref.WeakReference;
import java.util.concurrent.Semaphore;

/**
 * Hands out the id of the current archive run and passes its progress and result to the listener
 * that owns it. A run whose id is no longer current has been superseded. Fields are guarded by
 * lock.
 */
public final class ZipManager {
    public static final ZipManager instance = new ZipManager();

    public final Semaphore lock = new Semaphore(1);
    public long currentId = 0;
    public WeakReference owner = new WeakReference(null);

    public static ZipManager getInstance() {
        return instance;
    }

    // starts a new run; the one before it is superseded
    public final long nextId() {
        lock.acquireUninterruptibly();
        long id = ++currentId;
        lock.release();
        return id;
    }

    // supersedes the current run and forgets its listener
    public final void reset() {
        lock.acquireUninterruptibly();
        currentId++;
        owner = new WeakReference(null);
        lock.release();
    }

    public final void post(ZipEvent event) {
        ZipListener listener = getOwner();
        if (listener != null) {
            listener.onProgressInfo(event);
        }
    }

    public final void dispatch(TransferCallback result) {
        ZipListener listener = getOwner();
        if (listener != null) {
            listener.onFinished(result);
        }
    }

    public final ZipListener getOwner() {
        lock.acquireUninterruptibly();
        ZipListener listener = (ZipListener) owner.get();
        lock.release();
        return listener;
    }
}

package sync;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

import app.core.BitmapSizer;

import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.Task;

/**
 * One holder for several roles chosen by kind. Kind 22 waits for a task: its latch is counted down
 * however the task ends. Kind 29 is a text buffer whose semaphore guards the text. The shared
 * instance keeps the thumbnail cache. future holds the future that a submitted call completes.
 */
public final class LatchHolder implements SuccessListener, FailureListener, CompleteListener {
    private static LatchHolder sharedInstance;

    public final int kind;
    public final Object latch = new CountDownLatch(1);
    public final Object semaphore = new Semaphore(1);
    // Thumbnails by path, measured in kilobytes; only the shared instance has one
    public Object cache;
    public Object future;
    private final StringBuilder text = new StringBuilder();

    public LatchHolder(int kind) {
        this.kind = kind;
    }

    /**
     * The shared holder, created on first use with a thumbnail cache of an eighth of the heap.
     */
    public static synchronized LatchHolder getInstance() {
        if (sharedInstance == null) {
            LatchHolder holder = new LatchHolder(0);
            holder.cache = new BitmapSizer((int) (Runtime.getRuntime().maxMemory() / 1024 / 8), 0);
            sharedInstance = holder;
        }
        return sharedInstance;
    }

    /**
     * The text gathered so far, read under the semaphore.
     */
    public String getText() {
        Semaphore lock = (Semaphore) semaphore;
        lock.acquireUninterruptibly();
        String value = text.toString();
        lock.release();
        return value;
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) latch).countDown();
    }

    @Override
    public void onFailure(Exception e) {
        ((CountDownLatch) latch).countDown();
    }

    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) latch).countDown();
    }
}

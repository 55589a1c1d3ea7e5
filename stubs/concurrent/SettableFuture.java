// Stand-in for AndroidX's ResolvableFuture: a future completed from outside, once.
package concurrent;

import java.util.concurrent.CountDownLatch;

public class SettableFuture {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object value;
    private Throwable failure;

    // Completes with the value; false when already complete.
    public synchronized boolean set(Object value) {
        if (this.done.getCount() == 0) {
            return false;
        }
        this.value = value;
        this.done.countDown();
        return true;
    }

    // Completes with the failure; false when already complete.
    public synchronized boolean setException(Throwable failure) {
        if (this.done.getCount() == 0) {
            return false;
        }
        this.failure = failure;
        this.done.countDown();
        return true;
    }
}

package common;

import java.util.concurrent.Semaphore;

/**
 * A held lock that is given back once the work run under it ends.
 */
public final class ScopedLock {
    public final Semaphore semaphore;

    public ScopedLock(Semaphore semaphore) {
        this.semaphore = semaphore;
    }

    public void release() {
        this.semaphore.release();
    }
}

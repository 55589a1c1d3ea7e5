/*
 * Shared import status text guarded by a one-permit semaphore.
 */
package transfer;

import java.util.concurrent.Semaphore;

public final class ImportStatus {
    public static final ImportStatus INSTANCE = new ImportStatus();
    /**
     * Starts with no permits, so an acquire blocks until setMessage releases one while pending is
     * set.
     */
    public final Semaphore waitSemaphore = new Semaphore(0);
    public final Semaphore lock = new Semaphore(1);
    public boolean pending = false;
    public String message = "";
    public String lastMessage = "";
    public double progress = 0.0;

    public final void setMessage(String msg) {
        Semaphore sem = this.lock;
        sem.acquireUninterruptibly();
        this.message = msg;
        // Clearing pending before releasing gives exactly one permit per pending wait.
        if (this.pending) {
            this.pending = false;
            this.waitSemaphore.release();
        }
        sem.release();
    }
}

package app.session;

import app.dialog.PendingRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

/**
 * The processing sessions waiting for or showing the dialog: each id's request, and the ids in the
 * order they are shown. lock guards both and nextId.
 */
public final class SessionRegistry {
    public final int kind;
    public final Object lock = new Semaphore(1);
    public final Object pending = new HashMap<Long, PendingRequest>();
    public final Object activeIds = new ArrayList<Long>();
    public long nextId = 0;

    public SessionRegistry(int kind) {
        this.kind = kind;
    }

    // The request shown now, the first in order; null when none waits.
    public final PendingRequest current() {
        Semaphore semaphore = (Semaphore) this.lock;
        semaphore.acquireUninterruptibly();
        ArrayList<Long> order = (ArrayList<Long>) this.activeIds;
        PendingRequest request = order.isEmpty() ? null : ((HashMap<Long, PendingRequest>) this.pending).get(order.get(0));
        semaphore.release();
        return request;
    }
}

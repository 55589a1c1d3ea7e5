// Stand-in for a WorkManager step queued on its serial task queue. No work is ever scheduled
// through the stand-in, so the step finds nothing to do.
package app.deferred;

public final class DeferredRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}

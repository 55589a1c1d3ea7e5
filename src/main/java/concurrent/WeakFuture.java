/*
 * Adapts an InnerFuture to the ListenableFuture interface while holding its FutureOwner only
 * through a weak reference. Queries and listener registration pass straight to inner. Cancel also
 * clears the owner's tag and future and sets its cancellationFuture, but only when cancellation
 * succeeded and the owner has not been collected.
 */
package concurrent;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import futures.ListenableFuture;

public final class WeakFuture implements ListenableFuture {
    public final InnerFuture inner;
    /**
     * Weak, so a pending future does not keep its owner reachable; get() returns null once the
     * owner has been collected.
     */
    public final WeakReference ownerRef;

    public WeakFuture(FutureOwner owner) {
        this.inner = new InnerFuture(this);
        this.ownerRef = new WeakReference(owner);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.inner.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The owner is read before cancelling so it stays strongly reachable for the cleanup
        // below.
        FutureOwner owner = (FutureOwner) this.ownerRef.get();
        boolean cancelled = this.inner.cancel(mayInterruptIfRunning);
        if (cancelled && owner != null) {
            owner.tag = null;
            owner.future = null;
            owner.cancellationFuture.set(null);
        }
        return cancelled;
    }

    @Override
    public final Object get() throws InterruptedException {
        return this.inner.get();
    }

    @Override
    public final boolean isCancelled() {
        // Answers true only while inner.value holds a Cancellation instance; no cancel state of
        // inner is queried.
        return this.inner.value instanceof Cancellation;
    }

    @Override
    public final boolean isDone() {
        return this.inner.isDone();
    }

    @Override
    public final String toString() {
        return this.inner.toString();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return this.inner.get(timeout, unit);
    }
}

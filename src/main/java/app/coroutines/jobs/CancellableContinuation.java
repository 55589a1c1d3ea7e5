package app.coroutines.jobs;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.coroutines.Continuation;
import app.coroutines.CoroutineContext;
import app.result.Failure;

/**
 * Parks a suspending call until a callback resumes it. A value that arrives before getResult is
 * returned from getResult directly; one that arrives later resumes delegate.
 */
public final class CancellableContinuation implements Continuation {
    public final Continuation delegate;
    // 0 undecided, 1 suspended (getResult came first), 2 resumed (the value came first)
    private int decision;
    private Object result;

    public CancellableContinuation(Continuation delegate) {
        this.delegate = delegate;
    }

    // Readies a fresh call: neither suspended nor resumed yet.
    public final synchronized void initCancellability() {
        this.decision = 0;
        this.result = null;
    }

    /**
     * The delivered value, or COROUTINE_SUSPENDED when none has arrived yet. A delivered failure
     * is thrown.
     */
    public final Object getResult() {
        Object value;
        synchronized (this) {
            if (this.decision == 0) {
                this.decision = 1;
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            value = this.result;
        }
        if (value instanceof Failure) {
            throw sneakyThrow(((Failure) value).exception);
        }
        return value;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final void resumeWith(Object value) {
        synchronized (this) {
            if (this.decision == 0) {
                this.decision = 2;
                this.result = value;
                return;
            }
            if (this.decision == 2) {
                throw new IllegalStateException("Already resumed");
            }
            this.decision = 2;
        }
        this.delegate.resumeWith(value);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

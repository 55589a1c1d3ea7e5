package concurrent;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import futures.ListenableFuture;

/**
 * A future completed from outside: once, by set, setException or cancel. get blocks until then;
 * listeners run on their executors when it completes (at once when added later).
 */
public class InnerFuture implements ListenableFuture {
    // stands for a null result, since value null means not done yet
    private static final Object NULL = new Object();

    /** The future this one completes for, whose owner tag describes pending work; may be null. */
    public final WeakFuture owner;
    /** null while pending, then the result, NULL, a Cancellation or a Failure. */
    public volatile Object value;
    private final ArrayList<Listener> listeners = new ArrayList<>();

    public InnerFuture(WeakFuture owner) {
        this.owner = owner;
    }

    // the outcome of a future that failed
    private static final class Failure {
        final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public boolean set(Object result) {
        return complete(result == null ? NULL : result);
    }

    public boolean setException(Throwable exception) {
        return complete(new Failure(exception));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new Cancellation(mayInterruptIfRunning, new CancellationException("Future.cancel() was called.")));
    }

    private boolean complete(Object outcome) {
        ArrayList<Listener> toRun;
        synchronized (this) {
            if (value != null) {
                return false;
            }
            value = outcome;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Listener listener : toRun) {
            execute(listener);
        }
        return true;
    }

    private static void execute(Listener listener) {
        try {
            listener.executor.execute(listener.task);
        } catch (RuntimeException e) {
            // a listener whose executor refuses it is dropped, as the others must still run
        }
    }

    @Override
    public void addListener(Runnable runnable, Executor executor) {
        Listener listener = new Listener(runnable, executor);
        synchronized (this) {
            if (value == null) {
                listeners.add(listener);
                return;
            }
        }
        execute(listener);
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancellation;
    }

    @Override
    public Object get() throws InterruptedException {
        synchronized (this) {
            while (value == null) {
                wait();
            }
        }
        return outcome();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException("Waited " + timeout + " " + unit.toString().toLowerCase() + " for " + this);
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return outcome();
    }

    private Object outcome() {
        Object done = value;
        if (done instanceof Cancellation) {
            CancellationException exception = new CancellationException("Task was cancelled.");
            exception.initCause(((Cancellation) done).cause);
            throw exception;
        }
        if (done instanceof Failure) {
            // a checked ExecutionException, as Future.get promises, though get declares none
            throw InnerFuture.<RuntimeException>sneakyThrow(new ExecutionException(((Failure) done).exception));
        }
        return done == NULL ? null : done;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public String toString() {
        Object done = value;
        String status;
        if (done == null) {
            FutureOwner completer = owner == null ? null : (FutureOwner) owner.ownerRef.get();
            status = "PENDING" + (completer == null ? "" : ", info=[tag=[" + completer.tag + "]]");
        } else if (done instanceof Cancellation) {
            status = "CANCELLED";
        } else if (done instanceof Failure) {
            status = "FAILURE, cause=[" + ((Failure) done).exception + "]";
        } else {
            status = "SUCCESS, result=[" + (done == NULL ? null : done) + "]";
        }
        return super.toString() + "[status=" + status + "]";
    }
}

/*
 * Completion callback that carries a job's outcome into the future held by a FutureOwner. invoke
 * receives the completion cause: a CancellationException cancels the future, any other throwable
 * becomes its exception, and null means success, so the job's final state is set as the result. In
 * each case attemptedSetting is set first. tag, future and cancellationFuture are cleared only
 * when the future accepts the outcome.
 */
package app.coroutines2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.concurrent.CancellationException;

import jobs.BoxedState;
import jobs.FailedState;
import jobs.IncompleteState;
import jobs.Job;

import concurrent.FutureOwner;
import concurrent.WeakFuture;

import app.result.UnitMarker;

public final class JobCompletionHandler extends Lambda implements Function1 {
    public final FutureOwner continuationState;
    public final Job job;

    public JobCompletionHandler(FutureOwner completer, Job job) {
        super(1);
        this.continuationState = completer;
        this.job = job;
    }

    @Override
    public final Object invoke(Object obj) {
        BoxedState boxedState;
        Throwable cause = (Throwable) obj;
        FutureOwner completer = this.continuationState;
        if (cause != null) {
            if (cause instanceof CancellationException) {
                completer.attemptedSetting = true;
                WeakFuture cancelledFuture = completer.future;
                // If no future is held or cancel returns false, the owner's fields are left as
                // they are.
                if (cancelledFuture != null && cancelledFuture.inner.cancel(true)) {
                    completer.tag = null;
                    completer.future = null;
                    completer.cancellationFuture = null;
                }
            } else {
                completer.attemptedSetting = true;
                WeakFuture failedFuture = completer.future;
                if (failedFuture != null && failedFuture.inner.setException(cause)) {
                    completer.tag = null;
                    completer.future = null;
                    completer.cancellationFuture = null;
                }
            }
        } else {
            Object state = this.job.getState();
            // A null cause is read as completion, so a job still in an incomplete state throws
            // here instead of setting a result.
            if (state instanceof IncompleteState) {
                throw new IllegalStateException("This job has not completed yet");
            }
            boolean failed = state instanceof FailedState;
            if (failed) {
                // A failed state's cause is rethrown to the caller instead of being passed to the
                // future.
                throw sneakyThrow(((FailedState) state).cause);
            }
            if (state instanceof BoxedState) {
                boxedState = (BoxedState) state;
            } else {
                boxedState = null;
            }
            // A boxed state is unwrapped to its inner value, but a box holding null is set as the
            // box object itself.
            if (boxedState != null) {
                Object unboxed = boxedState.state;
                if (unboxed != null) {
                    state = unboxed;
                }
            }
            completer.attemptedSetting = true;
            WeakFuture completedFuture = completer.future;
            if (completedFuture != null && completedFuture.inner.set(state)) {
                completer.tag = null;
                completer.future = null;
                completer.cancellationFuture = null;
            }
        }
        return UnitMarker.UNIT;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

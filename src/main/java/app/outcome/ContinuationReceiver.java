package app.outcome;

import android.os.OutcomeReceiver;

import app.coroutines.jobs.CancellableContinuation;
import app.result.Failure;

/**
 * Hands a platform callback's outcome to a parked call: a result as is, an error as a Failure.
 */
public final class ContinuationReceiver implements OutcomeReceiver {
    public final CancellableContinuation continuation;

    public ContinuationReceiver(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResult(Object result) {
        this.continuation.resumeWith(result);
    }

    @Override
    public void onError(Throwable error) {
        this.continuation.resumeWith(new Failure(error));
    }
}

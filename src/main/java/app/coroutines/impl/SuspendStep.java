package app.coroutines.impl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.coroutines.Continuation;
import app.coroutines.CoroutineContext;
import app.result.Failure;

/**
 * One suspending function's saved state. Resuming it runs the function on (runStep); when the
 * function finishes instead of suspending again, its value or failure goes to completion.
 */
public abstract class SuspendStep implements Continuation {
    public final Continuation completion;

    public SuspendStep(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object runStep(Object result);

    @Override
    public CoroutineContext getContext() {
        return this.completion.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = runStep(result);
            if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable e) {
            outcome = new Failure(e);
        }
        this.completion.resumeWith(outcome);
    }
}

// Stand-in for the coroutine library's dispatched continuation: resumes the wrapped continuation
// on behalf of its interceptor.
package dispatch;

import app.coroutines.Continuation;
import app.coroutines.ContinuationInterceptor;
import app.coroutines.CoroutineContext;

import continuations.ContinuationImpl;

public final class JobBoundContinuation implements Continuation {
    public final ContinuationInterceptor interceptor;
    public final ContinuationImpl continuation;

    public JobBoundContinuation(ContinuationInterceptor interceptor, ContinuationImpl continuation) {
        this.interceptor = interceptor;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}

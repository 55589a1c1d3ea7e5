// Stand-in for the coroutine library's base of compiled suspend functions: its context and the
// intercepted continuation, computed once.
package continuations;

import app.coroutines.Continuation;
import app.coroutines.CoroutineContext;

public abstract class ContinuationImpl implements Continuation {
    public CoroutineContext context;
    public Continuation intercepted;

    @Override
    public CoroutineContext getContext() {
        return context;
    }
}

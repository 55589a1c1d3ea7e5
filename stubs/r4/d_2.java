// Stand-in for the coroutine library's CoroutineDispatcher: the context element that decides on
// which thread a coroutine runs.
package r4;

import app.coroutines.AbstractContextElement;
import app.coroutines.ContinuationInterceptor;
import app.coroutines.ContinuationInterceptorKey;

public abstract class d_2 extends AbstractContextElement implements ContinuationInterceptor {
    public d_2() {
        super(ContinuationInterceptorKey.INSTANCE);
    }

    // runs block on this dispatcher's thread
    public abstract void dispatch(Runnable block);
}

// Stand-in for the coroutine library's Job: its state and a handler run when it completes.
package jobs;

import kotlin.jvm.functions.Function1;

public interface Job {
    Object getState();

    Object invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1 handler);
}

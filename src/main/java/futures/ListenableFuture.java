package futures;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A future that runs listeners, each on its executor, once it completes.
 */
public interface ListenableFuture extends Future {
    void addListener(Runnable runnable, Executor executor);
}

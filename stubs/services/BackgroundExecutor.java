// Stand-in for the consent SDK's background executor.
package services;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor {
    public final ExecutorService pool = Executors.newSingleThreadExecutor();

    public final void execute(Runnable task) {
        this.pool.execute(task);
    }
}

package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work. The static methods hand a task to one shared pool whose threads are made as
 * needed; an instance is a pool of its own with a fixed number of threads.
 */
public final class TaskExecutor {
    public static final ExecutorService shared = Executors.newCachedThreadPool();

    public final ExecutorService pool;

    public TaskExecutor(int threads) {
        this.pool = Executors.newFixedThreadPool(threads);
    }

    public static void submit(Runnable task) {
        shared.execute(task);
    }

    public static void execute(Runnable task) {
        shared.execute(task);
    }

    public static void runInBackground(Runnable task) {
        shared.execute(task);
    }

    public static void post(Runnable task) {
        shared.execute(task);
    }

    // Stops this pool's threads; tasks not yet started are dropped.
    public final void shutdownNow() {
        this.pool.shutdownNow();
    }
}

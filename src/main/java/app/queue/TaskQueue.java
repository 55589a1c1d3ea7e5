package app.queue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A file browser load request: first is the folder entry, second whether it is the root and third
 * the access kind at request time. Work passed to enqueue runs in order on one background thread.
 */
public final class TaskQueue {
    public Object first;
    public boolean second;
    public Object third;
    private ExecutorService serial;

    public synchronized void enqueue(Runnable task) {
        if (this.serial == null) {
            this.serial = Executors.newSingleThreadExecutor();
        }
        this.serial.execute(task);
    }
}

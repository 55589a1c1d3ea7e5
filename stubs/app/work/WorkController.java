// Stand-in for WorkManager's controller: the serial queue its background work runs on.
package app.work;

import app.queue.TaskQueue;

public final class WorkController {
    public final TaskQueue taskQueue = new TaskQueue();
}

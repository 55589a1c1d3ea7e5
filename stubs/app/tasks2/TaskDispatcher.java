// Stand-in for the analytics transport's event scheduler: it knows no delivery backend, so every
// event it is asked to schedule is dropped with a warning.
package app.tasks2;

import app.backend.Backend;
import app.sync.SyncGuard;

import java.util.HashMap;
import java.util.logging.Logger;

public final class TaskDispatcher {
    public static final Logger logger = Logger.getLogger("TaskDispatcher");
    // Backends by name; none is registered
    public final HashMap<String, Backend> callbackHandler = new HashMap<>();
    public final SyncGuard listener = new app.store.GuardedRunner();
    // Where accepted events are stored, and what schedules their upload
    public store.EventStore eventStore;
    public final app.delivery.RetryScheduler workScheduler = new app.delivery.RetryScheduler();
}

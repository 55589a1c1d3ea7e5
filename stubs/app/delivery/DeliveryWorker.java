// Stand-in for the analytics transport's uploader. It has no backend, so an upload sends nothing.
package app.delivery;

import android.content.Context;

import app.events.EventContext;
import app.store.GuardedRunner;
import app.sync.SyncGuard;

public final class DeliveryWorker {
    public final Context context;
    public final SyncGuard guard = new GuardedRunner();
    public store.EventStore eventStore;
    public final RetryScheduler retryScheduler = new RetryScheduler();

    public DeliveryWorker(Context context) {
        this.context = context;
    }

    public final void upload(EventContext request, int attempt) {
    }
}

// Stand-in for the analytics transport's step that puts an upload back for later.
package app.delivery;

import app.events.EventContext;

public final class RescheduleTask {
    public final DeliveryWorker worker;
    public final int attempt;
    public final EventContext request;

    public RescheduleTask(DeliveryWorker worker, int attempt, EventContext request) {
        this.worker = worker;
        this.attempt = attempt;
        this.request = request;
    }
}

// Stand-in for the analytics transport's retry scheduler; nothing is ever retried.
package app.delivery;

import app.events.EventContext;

public final class RetryScheduler {
    public final void schedule(EventContext context, int attempt, boolean force) {
    }
}

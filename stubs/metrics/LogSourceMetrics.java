// Stand-in for the dropped events of one log source in Firebase's event transport metrics.
package metrics;

import java.util.List;

public final class LogSourceMetrics {
    public static final int defaultValue = 0;

    public final String logSource;
    public final List droppedEvents;

    public LogSourceMetrics(String logSource, List droppedEvents) {
        this.logSource = logSource;
        this.droppedEvents = droppedEvents;
    }
}

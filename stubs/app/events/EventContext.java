// Stand-in for the analytics transport's destination of an event: its backend, delivery priority
// and extras.
package app.events;

import app.priority.Priority;

public final class EventContext {
    public final String backendName;
    public final Priority priority;
    public final byte[] extras;

    public EventContext(String backendName) {
        this(backendName, Priority.DEFAULT, null);
    }

    public EventContext(String backendName, Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static events.DestinationBuilder builder() {
        return new events.DestinationBuilder();
    }
}

// Stand-in for an event read back from Firebase's event transport store, with its row id.
package store;

import app.events.EventContext;
import app.events.EventRecord;

public final class PersistedEvent {
    public final long id;
    public final EventContext context;
    public final EventRecord event;

    public PersistedEvent(long id, EventContext context, EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}

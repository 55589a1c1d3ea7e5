// Stand-in for the analytics transport's base backend, which prepares an event before sending.
package app.adapters;

import app.backend.Backend;
import app.events.EventRecord;

public class BackendAdapter implements Backend {
    public EventRecord decorate(EventRecord event) {
        return event;
    }
}

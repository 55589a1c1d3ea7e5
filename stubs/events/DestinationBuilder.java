// Stand-in for the builder of an EventContext in Firebase's event transport.
package events;

import app.priority.Priority;

public final class DestinationBuilder {
    public String backendName;
    public Priority priority = Priority.DEFAULT;
    public byte[] extras;

    public void setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
    }

    /**
     * Builds without a backend name; the library's builder throws instead.
     */
    public app.events.EventContext build() {
        return new app.events.EventContext(this.backendName, this.priority, this.extras);
    }
}

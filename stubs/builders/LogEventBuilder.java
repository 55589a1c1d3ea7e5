// Stand-in for the builder of an EventRecord in Firebase's event transport.
package builders;

import events.EncodedPayload;
import app.events.EventRecord;

import java.util.HashMap;
import java.util.Map;

public final class LogEventBuilder {
    public final int kind;
    public String transportName;
    public Integer code;
    public EncodedPayload payload;
    public long timestampMs;
    public long uptimeMs;
    public Map<String, String> metadata = new HashMap<>();

    public LogEventBuilder(int kind) {
        this.kind = kind;
    }

    public LogEventBuilder addMetadata(String name, String value) {
        this.metadata.put(name, value == null ? "" : value);
        return this;
    }

    /**
     * Builds even with fields unset, while the transport's builder throws IllegalStateException
     * for missing required properties.
     */
    public EventRecord build() {
        return new EventRecord(this.transportName, this.code, this.payload, this.timestampMs, this.uptimeMs, this.metadata);
    }
}

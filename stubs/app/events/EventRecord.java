// Stand-in for the analytics transport's event: its transport name, code, encoded payload, times
// and metadata.
package app.events;

import builders.LogEventBuilder;
import events.EncodedPayload;

import java.util.HashMap;
import java.util.Map;

public final class EventRecord {
    public final String transportName;
    public final Integer code;
    public final EncodedPayload payload;
    public final long timestampMs;
    public final long uptimeMs;
    public final Map<String, String> metadata;

    public EventRecord(String transportName, Integer code, EncodedPayload payload, long timestampMs, long uptimeMs, Map<String, String> metadata) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.timestampMs = timestampMs;
        this.uptimeMs = uptimeMs;
        this.metadata = metadata;
    }

    // A builder holding this event's values, to add metadata to a copy.
    public LogEventBuilder toBuilder() {
        LogEventBuilder builder = new LogEventBuilder(1);
        builder.transportName = this.transportName;
        builder.code = this.code;
        builder.payload = this.payload;
        builder.timestampMs = this.timestampMs;
        builder.uptimeMs = this.uptimeMs;
        builder.metadata = new HashMap<>(this.metadata);
        return builder;
    }
}

package app.topics;

/**
 * A request for the user's ad topics: whether the call counts as an observation for this app.
 */
public final class TopicsRequest {
    public final boolean recordObservation;

    public TopicsRequest(boolean recordObservation) {
        this.recordObservation = recordObservation;
    }
}

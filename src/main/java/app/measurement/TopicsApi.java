package app.measurement;

import android.adservices.topics.GetTopicsRequest;

/**
 * Builds the platform's topics requests.
 */
public final class TopicsApi {
    public static GetTopicsRequest.Builder newRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    // By default a topics call counts as an observation for this app.
    public static GetTopicsRequest.Builder configure(GetTopicsRequest.Builder builder) {
        return builder.setShouldRecordObservation(true);
    }
}

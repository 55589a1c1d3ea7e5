/*
 * Builds the GetTopicsRequest for a TopicsClient. Variant 1 builds it here; any other variant uses
 * the superclass's request.
 */
package app.topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

import app.measurement.TopicsApi;
import kotlin.jvm.internal.Intrinsics;

public final class TopicsRequestBuilder extends TopicsClient {
    public final int variant;

    public TopicsRequestBuilder(TopicsManager topicsManager, int variant) {
        super(topicsManager);
        this.variant = variant;
    }

    @Override
    public GetTopicsRequest buildRequest(TopicsRequest request) {
        switch (variant) {
            case 1:
                Intrinsics.checkNotNullParameter(request, "request");
                // Copies the request's recordObservation flag into the platform builder after
                // TopicsApi.configure has set it up.
                GetTopicsRequest build = TopicsApi.configure(TopicsApi.newRequestBuilder()).setShouldRecordObservation(request.recordObservation).build();
                // Throws if the builder returned null instead of a request.
                Intrinsics.checkNotNullExpressionValue(build, "Builder()\n            .s\u2026ion)\n            .build()");
                return build;
            default:
                return super.buildRequest(request);
        }
    }
}

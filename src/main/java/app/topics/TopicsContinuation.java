/*
 * A suspend step that resumes TopicsClient.fetchTopics by passing itself back in as the
 * continuation.
 */
package app.topics;

import app.coroutines.Continuation;
import app.coroutines.impl.SuspendStep;

public final class TopicsContinuation extends SuspendStep {
    public TopicsClient parent;
    public Object result;
    public int continuationState;
    public final TopicsClient client;

    public TopicsContinuation(TopicsClient topicsClient, Continuation continuation) {
        super(continuation);
        this.client = topicsClient;
    }

    @Override
    public final Object runStep(Object obj) {
        this.result = obj;
        // The result is stored and the sign bit is set in continuationState before this object is
        // handed back to fetchTopics.
        this.continuationState |= Integer.MIN_VALUE;
        return TopicsClient.fetchTopics(this.client, null, this);
    }
}

package app.topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;

import java.util.ArrayList;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.coroutines.Continuation;
import app.coroutines.jobs.CancellableContinuation;
import app.measurement.DirectExecutor;
import app.outcome.ContinuationReceiver;
import app.platform.AppHelpers;
import app.result.Failure;

/**
 * Asks the platform's TopicsManager for the user's ad topics, as a suspending call: fetchTopics
 * returns the TopicList, or COROUTINE_SUSPENDED and later resumes its caller with it.
 */
public class TopicsClient {
    public final TopicsManager manager;

    public TopicsClient(TopicsManager manager) {
        this.manager = manager;
    }

    public GetTopicsRequest buildRequest(TopicsRequest request) {
        return new GetTopicsRequest.Builder().build();
    }

    /**
     * Step 0 sends the request and parks until the platform answers; step 1 (a resume through
     * TopicsContinuation, which sets the sign bit of its state) turns the answer into a TopicList.
     */
    public static Object fetchTopics(TopicsClient client, TopicsRequest request, Continuation continuation) {
        TopicsContinuation step;
        if (continuation instanceof TopicsContinuation && (((TopicsContinuation) continuation).continuationState & Integer.MIN_VALUE) != 0) {
            step = (TopicsContinuation) continuation;
            step.continuationState -= Integer.MIN_VALUE;
        } else {
            step = new TopicsContinuation(client, continuation);
        }
        Object result = step.result;
        switch (step.continuationState) {
            case 0: {
                step.parent = client;
                step.continuationState = 1;
                CancellableContinuation parked = new CancellableContinuation(AppHelpers.getIntercepted(step));
                parked.initCancellability();
                client.manager.getTopics(client.buildRequest(request), new DirectExecutor(0), new ContinuationReceiver(parked));
                result = parked.getResult();
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            }
            case 1: {
                client = step.parent;
                if (result instanceof Failure) {
                    throw sneakyThrow(((Failure) result).exception);
                }
                break;
            }
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ArrayList<Topic> topics = new ArrayList<>();
        for (android.adservices.topics.Topic topic : ((GetTopicsResponse) result).getTopics()) {
            topics.add(new Topic(topic.getTopicId(), topic.getTaxonomyVersion(), topic.getModelVersion()));
        }
        return new TopicList(topics);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

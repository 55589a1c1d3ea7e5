package request;

import app.coroutines.Continuation;
import app.coroutines.impl.SuspendStep;
import app.topics.TopicsClient;
import app.topics.TopicsRequest;

import kotlin.jvm.functions.Function2;

/**
 * The suspending body of RequestRunner.execute: fetches the topics for the request through the
 * runner's client. Started as a block (scope, completion), it makes a copy bound to completion.
 */
public final class RequestCoroutine extends SuspendStep implements Function2 {
    public final RequestRunner runner;
    public final TopicsRequest request;
    public int step = 0;

    public RequestCoroutine(RequestRunner runner, TopicsRequest request, Continuation completion) {
        super(completion);
        this.runner = runner;
        this.request = request;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return new RequestCoroutine(this.runner, this.request, (Continuation) completion).runStep(null);
    }

    // step 0 asks for the topics; step 1 is the answer arriving after a suspension
    @Override
    public final Object runStep(Object result) {
        if (this.step == 0) {
            this.step = 1;
            // the topics, or COROUTINE_SUSPENDED when they come later through resumeWith
            return TopicsClient.fetchTopics(this.runner.dataSource, this.request, this);
        }
        return result;
    }
}

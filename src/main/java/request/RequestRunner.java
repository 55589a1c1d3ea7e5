/*
 * Exposes a TopicsRequest call as a ListenableFuture. execute rejects a null request through
 * Intrinsics, then wraps a new RequestCoroutine bound to this runner and the request, and converts
 * the result with AppHelpers.toListenableFuture.
 */
package request;

import app.platform.AppHelpers;
import kotlin.jvm.internal.Intrinsics;
import app.topics.TopicsRequest;
import app.topics.TopicsClient;
import o4.q_2;
import o4.w_2;
import q4.o_2;
import r4.d_2;
import futures.ListenableFuture;

public final class RequestRunner {
    public final TopicsClient dataSource;

    public RequestRunner(TopicsClient dataSource) {
        this.dataSource = dataSource;
    }

    public ListenableFuture execute(TopicsRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        d_2 dispatcher = w_2.a;
        return AppHelpers.toListenableFuture(q_2.b(q_2.a(o_2.a), new RequestCoroutine(this, request, null)));
    }
}

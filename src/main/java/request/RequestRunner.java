package request;

import app.platform.AppHelpers;
import g4.e_2;
import app.topics.a_2;
import app.topics.f_2;
import o4.q_2;
import o4.w_2;
import q4.o_2;
import r4.d_2;
import x3.c_2;

public final class RequestRunner {
    public final f_2 dataSource;

    public RequestRunner(f_2 dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Runs a RequestCoroutine for this request and returns its outcome as a listenable future.
     */
    public c_2 execute(a_2 request) {
        e_2.e(request, "request");
        d_2 dispatcher = w_2.a;
        return AppHelpers.toListenableFuture(q_2.b(q_2.a(o_2.a), new RequestCoroutine(this, request, null)));
    }
}

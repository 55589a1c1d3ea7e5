// Stand-in for the coroutine library's builders: a makes a scope from a context, b starts a
// suspending block in a scope and returns the Job that completes with its result.
package o4;

import app.coroutines.Continuation;
import app.coroutines.CoroutineContext;
import app.coroutines.ContinuationInterceptorKey;

import java.util.ArrayList;

import jobs.BoxedState;
import jobs.FailedState;
import jobs.IncompleteState;
import jobs.Job;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import r4.d_2;

public final class q_2 {
    // a scope is the context its coroutines run in
    public static CoroutineContext a(CoroutineContext context) {
        // Returns the context unchanged, unlike kotlinx.coroutines' CoroutineScope(context), which
        // adds a Job when the context has none.
        return context;
    }

    // starts block(scope, job) on the scope's dispatcher
    public static Job b(CoroutineContext scope, final Function2 block) {
        final Deferred job = new Deferred(scope);
        Runnable start = new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    result = block.invoke(job.context, job);
                } catch (Throwable e) {
                    result = new FailedState(e);
                }
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    job.resumeWith(result);
                }
            }
        };
        d_2 dispatcher = (d_2) scope.get(ContinuationInterceptorKey.INSTANCE);
        // With no dispatcher in the context the block runs at once on the calling thread, unlike
        // kotlinx.coroutines, which falls back to Dispatchers.Default.
        if (dispatcher != null) {
            dispatcher.dispatch(start);
        } else {
            start.run();
        }
        return job;
    }

    // a job that completes once with the value or failure it is resumed with
    public static final class Deferred implements Job, Continuation {
        public final CoroutineContext context;
        public Object state = new Running();
        public final ArrayList handlers = new ArrayList();

        public Deferred(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public CoroutineContext getContext() {
            return this.context;
        }

        @Override
        public synchronized Object getState() {
            return this.state;
        }

        @Override
        public void resumeWith(Object result) {
            ArrayList done;
            synchronized (this) {
                if (!(this.state instanceof IncompleteState)) {
                    return;
                }
                if (result instanceof app.result.Failure) {
                    result = new FailedState(((app.result.Failure) result).exception);
                } else if (result instanceof IncompleteState) {
                    result = new BoxedState(result);
                }
                this.state = result;
                done = new ArrayList(this.handlers);
                this.handlers.clear();
            }
            Throwable cause = result instanceof FailedState ? ((FailedState) result).cause : null;
            for (Object handler : done) {
                ((Function1) handler).invoke(cause);
            }
        }

        @Override
        public Object invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1 handler) {
            Object finished;
            synchronized (this) {
                if (this.state instanceof IncompleteState) {
                    this.handlers.add(handler);
                    return handler;
                }
                finished = this.state;
            }
            if (invokeImmediately) {
                handler.invoke(finished instanceof FailedState ? ((FailedState) finished).cause : null);
            }
            return handler;
        }
    }

    // the state of a job still running
    public static final class Running implements IncompleteState {
    }
}

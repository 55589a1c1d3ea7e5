// Stand-in for the coroutine library's key of the continuation interceptor in a context.
package app.coroutines;

public final class ContinuationInterceptorKey implements Key {
    public static final ContinuationInterceptorKey INSTANCE = new ContinuationInterceptorKey();
}

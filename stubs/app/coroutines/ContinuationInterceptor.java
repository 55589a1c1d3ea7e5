// Stand-in for the coroutine library's continuation interceptor: the context element a
// continuation is dispatched through.
package app.coroutines;

public interface ContinuationInterceptor extends Element {
}

package app.coroutines;

/**
 * One element of a CoroutineContext, itself a context holding only that element.
 */
public interface Element extends CoroutineContext {
    Key getKey();
}

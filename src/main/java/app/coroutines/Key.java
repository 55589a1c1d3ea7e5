package app.coroutines;

/**
 * Identifies an element of a CoroutineContext; an element is found by the key it was built with.
 */
public interface Key {
}

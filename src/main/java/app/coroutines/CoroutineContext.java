package app.coroutines;

import kotlin.jvm.functions.Function2;

// A set of elements looked up by key, supporting fold, lookup, key removal and combination.
public interface CoroutineContext {
    Object fold(Object initial, Function2 operation);

    CoroutineContext minusKey(Key key);

    /**
     * Returns null when no element has the given key.
     */
    Element get(Key key);

    CoroutineContext plus(CoroutineContext coroutineContext);
}

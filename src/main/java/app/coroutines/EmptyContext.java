/*
 * A serializable singleton empty context whose fold, lookup and removal have nothing to act on.
 */
package app.coroutines;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// Context without elements; combining it with another context yields that context.
public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // With no elements, the operation is never called and the initial value comes back
        // unchanged.
        return initial;
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public final Element get(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    @Override
    public final int hashCode() {
        // A constant hash fits because deserialization keeps the class to one instance.
        return 0;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    /**
     * Deserialization returns INSTANCE, so identity checks against EmptyContext.INSTANCE, like
     * those in FoldOperation, still hold.
     */
    private Object readResolve() {
        return INSTANCE;
    }
}

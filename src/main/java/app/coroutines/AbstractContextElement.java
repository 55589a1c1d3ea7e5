/*
 * Base for a context element that is itself a one-element context: it folds over only itself and
 * finds only itself by the key fixed at construction, while removal and combination are delegated
 * to AppUtils.
 */
package app.coroutines;

import utils.AppUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextElement implements Element {
    public final Key key;

    public AbstractContextElement(Key key) {
        this.key = key;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return AppUtils.minusKey(this, key);
    }

    @Override
    public Element get(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Equality, not identity, decides a match, and any other key yields null.
        if (Intrinsics.areEqual(getKey(), key)) {
            return this;
        }
        return null;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return AppUtils.plus(this, coroutineContext);
    }

    @Override
    public final Key getKey() {
        return this.key;
    }
}

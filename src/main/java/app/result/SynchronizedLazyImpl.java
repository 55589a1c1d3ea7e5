/*
 * Lazy holder that runs its initializer once and caches the result; value starts as
 * UnitMarker.UNINITIALIZED. getValue first reads the volatile field without locking. Only when it
 * sees the marker does it enter the lock, check again, run the initializer and drop it so it can
 * be collected.
 */
package app.result;

import java.io.Serializable;

public final class SynchronizedLazyImpl implements Serializable {
    public kotlin.jvm.internal.Lambda initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazyImpl(kotlin.jvm.functions.Function0 initializer) {
        this.initializer = (kotlin.jvm.internal.Lambda) initializer;
        this.value = UnitMarker.UNINITIALIZED;
        this.lock = this;
    }

    public Object getValue() {
        Object v = this.value;
        if (v != UnitMarker.UNINITIALIZED) {
            return v;
        }
        synchronized (this.lock) {
            v = this.value;
            if (v == UnitMarker.UNINITIALIZED) {
                kotlin.jvm.internal.Lambda init = this.initializer;
                kotlin.jvm.internal.Intrinsics.checkNotNull(init);
                v = ((kotlin.jvm.functions.Function0) init).invoke();
                this.value = v;
                this.initializer = null;
            }
            return v;
        }
    }

    public String toString() {
        // toString does not trigger initialization; an unset value prints a fixed message.
        return this.value != UnitMarker.UNINITIALIZED
                ? String.valueOf(getValue())
                : "Lazy value not initialized yet.";
    }
}

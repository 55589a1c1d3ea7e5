package app.result;

import java.io.Serializable;

public final class SynchronizedLazyImpl implements Serializable {
    public g4.f_2 initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazyImpl(f4.a_2 initializer) {
        this.initializer = (g4.f_2) initializer;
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
                g4.f_2 init = this.initializer;
                g4.e_2.b(init);
                v = ((f4.a_2) init).a();
                this.value = v;
                this.initializer = null;
            }
            return v;
        }
    }

    public String toString() {
        return this.value != UnitMarker.UNINITIALIZED
                ? String.valueOf(getValue())
                : "Lazy value not initialized yet.";
    }
}

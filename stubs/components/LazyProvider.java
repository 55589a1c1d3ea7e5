// Stand-in for Firebase's lazy and optional providers: holds a component, or a provider of it, and
// hands it out on get(). An optional provider starts UNSET and takes its provider once.
package components;

import app.provider.ProviderSlot;

public final class LazyProvider {
    // The value of an optional provider that has not been set yet.
    public static final Object UNSET = new Object();

    public Object value = UNSET;
    // Waits for the provider of an optional provider until one is set.
    public ProviderSlot slot;

    public LazyProvider() {
    }

    public LazyProvider(Object value) {
        this.value = value;
    }

    // The component, or null while an optional provider has none.
    public Object get() {
        Object current = this.value;
        if (current == UNSET) {
            return null;
        }
        return current instanceof inject.ResultHolder ? ((inject.ResultHolder) current).get() : current;
    }
}

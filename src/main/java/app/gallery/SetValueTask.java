/*
 * Sets a key's flag back to FALSE, stores the key's boolean value in the LoaderState's values map,
 * and then notifies once. It is the counterpart of SetTrueTask, which only sets the flag.
 */
package app.gallery;

import app.core2.LoaderState;

import java.util.HashMap;

public final class SetValueTask implements Runnable {
    public final LoaderState target;
    public final long key;
    public final boolean value;

    public SetValueTask(LoaderState target, long key, boolean value) {
        this.target = target;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        LoaderState state = this.target;
        HashMap flags = (HashMap) state.flags;
        long key = this.key;
        flags.put(key, Boolean.FALSE);
        ((HashMap) state.values).put(key, value);
        // Both maps are written before the single notification, so listeners see the flag and the
        // value already updated together.
        state.notifyChanged(null);
    }
}

/*
 * Marks a key's flag TRUE in a LoaderState's flags map and then notifies listeners, so the update
 * and its notification run together on whatever thread posts this task.
 */
package app.gallery;

import app.core2.LoaderState;

import java.util.HashMap;

public final class SetTrueTask implements Runnable {
    public final LoaderState target;
    public final long key;

    public SetTrueTask(LoaderState target, long key) {
        this.target = target;
        this.key = key;
    }

    @Override
    public final void run() {
        LoaderState state = this.target;
        ((HashMap) state.flags).put(key, Boolean.TRUE);
        state.notifyChanged(null);
    }
}

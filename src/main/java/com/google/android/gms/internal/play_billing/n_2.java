package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

/**
 * An iterator that cannot remove: remove always throws.
 */
public abstract class n_2 implements Iterator {
    public n_2(int unused) {
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

/*
 * An ImmutableList over the first length slots of an array that may be longer than length; the
 * shared EMPTY instance uses a zero-length array.
 */
package app.immutable;

import com.google.android.gms.internal.play_billing.C_2;

import java.util.Objects;

public final class RegularImmutableList
extends ImmutableList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(0, new Object[0]);
    public final transient Object[] array;
    public final transient int length;

    public RegularImmutableList(int n, Object[] objectArray) {
        this.array = objectArray;
        this.length = n;
    }

    @Override
    public final int copyInto(Object[] objectArray) {
        Object[] objectArray2 = this.array;
        int n = this.length;
        // Copies only the valid prefix to the start of the target and returns how many were
        // written.
        System.arraycopy(objectArray2, 0, objectArray, 0, n);
        return n;
    }

    @Override
    public final Object[] backingArray() {
        return this.array;
    }

    @Override
    public final int backingEnd() {
        return this.length;
    }

    @Override
    public final int backingStart() {
        return 0;
    }

    @Override
    public final Object get(int n) {
        C_2.j(n, this.length);
        Object e2 = this.array[n];
        // Each slot below length is expected to hold an element; a null slot throws here.
        Objects.requireNonNull(e2);
        return e2;
    }

    @Override
    public final int size() {
        return this.length;
    }
}

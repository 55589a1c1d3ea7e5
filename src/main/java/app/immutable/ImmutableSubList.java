/*
 * A read-only window of length elements starting at offset in a parent ImmutableList, sharing the
 * parent's backing array by shifting its start and end.
 */
package app.immutable;

import com.google.android.gms.internal.play_billing.C_2;

import java.util.Iterator;
import java.util.ListIterator;

public final class ImmutableSubList
extends ImmutableList {
    public final transient int offset;
    public final transient int length;
    public final ImmutableList list;

    public ImmutableSubList(ImmutableList abstractImmutableList, int n, int n2) {
        this.list = abstractImmutableList;
        this.offset = n;
        this.length = n2;
    }

    @Override
    public final Object[] backingArray() {
        return this.list.backingArray();
    }

    @Override
    public final int backingEnd() {
        return this.list.backingStart() + this.offset + this.length;
    }

    @Override
    public final int backingStart() {
        // Adds the parent's own start so nested views map onto the same array; offset 2 over a
        // parent starting at 3 begins at 5.
        return this.list.backingStart() + this.offset;
    }

    @Override
    public final ImmutableList subList(int n, int n2) {
        C_2.o(n, n2, this.length);
        int n3 = this.offset;
        // Delegates to the parent with shifted bounds instead of wrapping this view: with offset
        // 2, subList(1,3) becomes parent.subList(3,5).
        return this.list.subList(n + n3, n2 + n3);
    }

    @Override
    public final Object get(int i) {
        C_2.j(i, this.length);
        return this.list.get(i + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Iterator iterator() {
        return this.listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }
}

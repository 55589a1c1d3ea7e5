/*
 * Walks an ImmutableList by position in both directions with a cursor that sits between elements,
 * reading each item through get on the list. The size is fixed when the iterator is built, and add
 * and set always throw, so the list is only read.
 */
package app.immutable;

import com.google.android.gms.internal.play_billing.C_2;
import com.google.android.gms.internal.play_billing.n_2;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ImmutableListIterator extends n_2 implements ListIterator {
    public final int size;
    public final ImmutableList list;
    /**
     * Cursor from 0 to size; next returns the item at index and then advances, while previous
     * moves back first, so from index 2 next returns item 2 and previous returns item 1.
     */
    public int index;

    public ImmutableListIterator(ImmutableList list, int i) {
        super(1);
        int m = list.size();
        C_2.n(i, m);
        this.size = m;
        this.index = i;
        this.list = list;
    }

    public final Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public final void add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            return this.getItem(this.index++);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            int index = this.index - 1;
            this.index = index;
            return this.getItem(index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override
    public final void set(Object object) {
        throw new UnsupportedOperationException();
    }
}

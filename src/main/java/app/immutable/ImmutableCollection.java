package app.immutable;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * A collection that never changes: every method that would change it throws.
 */
public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
    @Override
    public abstract Iterator iterator();

    /** Copies the elements into array from index 0 and returns how many were written. */
    public int copyInto(Object[] array) {
        int i = 0;
        for (Object element : this) {
            array[i++] = element;
        }
        return i;
    }

    /** The array holding the elements, or null when there is none to share. */
    public Object[] backingArray() {
        return null;
    }

    /** First index of the elements in backingArray(). */
    public int backingStart() {
        throw new UnsupportedOperationException();
    }

    /** Index after the last element in backingArray(). */
    public int backingEnd() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        Object[] array = new Object[size()];
        copyInto(array);
        return array;
    }

    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}

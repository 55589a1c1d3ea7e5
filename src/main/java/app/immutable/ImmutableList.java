/*
 * An abstract list that never changes and reads its elements only through size() and get(i):
 * copying, searching, sublists, equality and hashing all loop by index, so a subclass supplies
 * those two. Every mutating method throws UnsupportedOperationException, and copyOf and subList
 * hand back the shared RegularImmutableList.EMPTY whenever the result would have no elements.
 */
package app.immutable;

import com.google.android.gms.internal.play_billing.C_2;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * A list that never changes; its iterators read it by index.
 */
public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    /**
     * One shared iterator over the empty list, positioned at 0.
     */
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(RegularImmutableList.EMPTY, 0);

    /** A list holding the collection's elements in its iteration order; null elements fail. */
    public static ImmutableList copyOf(java.util.Collection collection) {
        Object[] elements = collection.toArray();
        // Every element is checked before any list is built, so for [a, b, null] the message reads
        // "at index 2" and nothing is returned.
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        // No elements reuses the shared empty list; otherwise the array becomes the contents, with
        // its length as the size.
        return elements.length == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(elements.length, elements);
    }

    @Override
    public int copyInto(Object[] array) {
        // Fills from index 0 using get, so the array needs at least size() slots.
        int size = size();
        for (int i = 0; i < size; i++) {
            array[i] = get(i);
        }
        return size;
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ImmutableListIterator(this, index);
    }

    /** The elements from fromIndex up to toIndex, as a view of this list. */
    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        C_2.o(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        // A range as long as the whole list returns this list itself, as with subList(0, 5) on
        // five elements.
        if (length == size()) {
            return this;
        }
        // An empty range gives the shared empty list; otherwise a view from fromIndex, so
        // subList(1, 4) starts at 1 with length 3.
        return length == 0 ? RegularImmutableList.EMPTY : new ImmutableSubList(this, fromIndex, length);
    }

    @Override
    public boolean contains(Object object) {
        return indexOf(object) >= 0;
    }

    @Override
    public int indexOf(Object object) {
        // A null argument never matches, so indexOf(null) is -1 and contains(null) is false.
        if (object != null) {
            for (int i = 0; i < size(); i++) {
                if (object.equals(get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object object) {
        if (object != null) {
            // Scans from the end so the last match is the one returned.
            for (int i = size() - 1; i >= 0; i--) {
                if (object.equals(get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }
        List other = (List) object;
        int size = size();
        if (size != other.size()) {
            return false;
        }
        // The other list is walked by its iterator, pairing each of its elements with get(i) here,
        // and null elements compare equal only to null.
        Iterator them = other.iterator();
        for (int i = 0; i < size; i++) {
            Object mine = get(i);
            Object theirs = them.next();
            if (mine == null ? theirs != null : !mine.equals(theirs)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This follows the java.util.List hash formula, so equal lists of any kind hash alike; [7]
        // gives 31 * 1 + 7 = 38.
        int hash = 1;
        for (int i = 0; i < size(); i++) {
            Object element = get(i);
            hash = 31 * hash + (element == null ? 0 : element.hashCode());
        }
        return hash;
    }
}

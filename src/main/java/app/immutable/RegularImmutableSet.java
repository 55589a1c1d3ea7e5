/*
 * Holds a deduplicated set as an element array for iteration and a power-of-two hash table for
 * lookups, plus the sum of element hashes, which hashCode returns. Lookups must follow the layout
 * ImmutableSet.construct built: the same smear, the same mask and linear probing.
 */
package app.immutable;

import app.hash.HashUtils;

import java.util.Iterator;

public final class RegularImmutableSet
extends ImmutableSet {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final RegularImmutableSet EMPTY = new RegularImmutableSet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
    public final transient Object[] elements;
    public final transient Object[] table;
    /**
     * Table length minus one, used to wrap probe indices.
     */
    public final transient int mask;
    public final transient int hash;
    public final transient int size;

    public RegularImmutableSet(int n, int n2, int n3, Object[] objectArray, Object[] objectArray2) {
        this.elements = objectArray;
        this.hash = n;
        this.table = objectArray2;
        this.mask = n2;
        this.size = n3;
    }

    @Override
    public final int copyInto(Object[] objectArray) {
        Object[] objectArray2 = this.elements;
        int n = this.size;
        System.arraycopy(objectArray2, 0, objectArray, 0, n);
        return n;
    }

    @Override
    public final boolean contains(Object object) {
        // Null, and the zero-length table of EMPTY, return false before any probing.
        if (object != null && this.table.length != 0) {
            int n = HashUtils.smear(object == null ? 0 : object.hashCode());
            do {
                Object e2;
                // Probing stops at the first empty slot, which the at-most-0.7 load of tables from
                // construct keeps available; a match returns true, otherwise the index moves one
                // slot on.
                if ((e2 = this.table[n &= this.mask]) == null) {
                    return false;
                }
                if (!e2.equals(object)) {
                    ++n;
                    continue;
                }
                return true;
            } while (true);
        }
        return false;
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final int backingEnd() {
        return this.size;
    }

    @Override
    public final int backingStart() {
        return 0;
    }

    @Override
    public final Iterator iterator() {
        ImmutableList abstractImmutableList = this.asList;
        if (abstractImmutableList == null) {
            ImmutableListIterator immutableListIterator = ImmutableList.EMPTY_ITERATOR;
            int n = this.size;
            // Built once and cached in asList, sharing the elements array and using the set's size
            // as its length.
            this.asList = abstractImmutableList = n == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(n, this.elements);
        }
        return abstractImmutableList.listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }
}

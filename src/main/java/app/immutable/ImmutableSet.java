/*
 * Removes duplicates from an array by hashing into an open-addressing table, then picks the set
 * class by the distinct count: none gives the shared empty set, one gives a SingletonImmutableSet,
 * and more give a RegularImmutableSet holding elements, table and summed hashes. Equality follows
 * the Set contract.
 */
package app.immutable;

import app.hash.HashUtils;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableSet extends ImmutableCollection
implements Set {
    public transient ImmutableList asList;

    // Smallest power of two that keeps the load factor at or below 0.7.
    public static int chooseTableSize(int setSize) {
        // For 10, highestOneBit(9)=8 doubles to 16, and 16*0.7=11.2 is enough; for 12 the loop
        // doubles again to 32.
        setSize = Math.max(setSize, 2);
        if (setSize < 751619276) {
            int tableSize;
            for (tableSize = Integer.highestOneBit(setSize - 1) << 1; (double)tableSize * 0.7 < (double)setSize; tableSize <<= 1) {
            }
            return tableSize;
        }
        if (setSize >= 0x40000000) {
            throw new IllegalArgumentException("collection too large");
        }
        return 0x40000000;
    }

    // Deduplicates the first n elements in place using an open-addressing hash table.
    public static ImmutableSet construct(int n, Object ... objectArray) {
        if (n == 0) {
            return RegularImmutableSet.EMPTY;
        }
        if (n == 1) {
            Object object = objectArray[0];
            Objects.requireNonNull(object);
            return new SingletonImmutableSet(object);
        }
        int n2 = ImmutableSet.chooseTableSize(n);
        Object[] objectArray2 = new Object[n2];
        int n3 = n2 - 1;
        int n4 = 0;
        int n5 = 0;
        for (int n6 = 0; n6 < n; ++n6) {
            Object element = objectArray[n6];
            if (element == null) {
                throw new NullPointerException("at index " + n6);
            }
            int n7 = element.hashCode();
            int n8 = HashUtils.smear(n7);
            // Linear probing wraps through the mask; an equal element ends the probe without being
            // stored, so duplicates drop out, kept ones are packed to the front at n5, and their
            // hashes are summed into n4.
            while (true) {
                int n9 = n8 & n3;
                Object e2 = objectArray2[n9];
                if (e2 == null) {
                    objectArray[n5] = element;
                    objectArray2[n9] = element;
                    n4 += n7;
                    ++n5;
                    break;
                }
                if (e2.equals(element)) break;
                ++n8;
            }
        }
        Arrays.fill(objectArray, n5, n, null);
        if (n5 == 1) {
            Object object = objectArray[0];
            Objects.requireNonNull(object);
            return new SingletonImmutableSet(object);
        }
        // With 10 inputs and a 16-slot table, 2 survivors need only 4 slots, which is under 8, so
        // construct reruns on the compacted prefix.
        if (ImmutableSet.chooseTableSize(n5) < n2 / 2) {
            return ImmutableSet.construct(n5, objectArray);
        }
        // The array is trimmed only when under three quarters of it is used: 6 of 10 slots is
        // below 7, so it is copied.
        Object[] objectArray3 = n5 < ((objectArray.length >> 1) + (objectArray.length >> 2)) ? Arrays.copyOf(objectArray, n5) : objectArray;
        return new RegularImmutableSet(n4, n3, n5, objectArray3, objectArray2);
    }

    @Override
    public boolean equals(Object object) {
        boolean bl;
        if (object == this) {
            return true;
        }
        // Regular sets store the sum of their element hashes, so different hashes prove inequality
        // without probing.
        if (object instanceof ImmutableSet && this instanceof RegularImmutableSet && object instanceof RegularImmutableSet && this.hashCode() != object.hashCode()) {
            return false;
        }
        if (this == object) {
            return true;
        }
        if (object instanceof Set) {
            Set collection = (Set)object;
            // Exceptions thrown while checking membership count as not equal.
            try {
                if (this.size() == collection.size() && this.containsAll(collection)) {
                    bl = true;
                    return bl;
                }
            }
            catch (NullPointerException nullPointerException) {
                return false;
            }
            catch (ClassCastException classCastException) {
                return false;
            }
        }
        bl = false;
        return bl;
    }

    @Override
    public abstract int hashCode();
}

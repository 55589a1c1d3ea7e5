/*
 * Doubly linked map of LinkedEntry nodes from mStart to mEnd, looked up by walking the chain.
 * Every iterator handed out is recorded in a weak map, so remove can notify each live one of the
 * entry being unlinked while abandoned iterators are still garbage collected. equals, hashCode and
 * toString all walk the entries through iterator.
 */
package util.collection;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedEntryMap implements Iterable {
    public LinkedEntry mStart;
    public LinkedEntry mEnd;
    public final WeakHashMap mIterators = new WeakHashMap();
    public int mSize = 0;

    /**
     * Linear scan from mStart using key.equals(obj); returns null when nothing matches.
     */
    public LinkedEntry get(Object obj) {
        LinkedEntry next = this.mStart;
        while (next != null && !next.key.equals(obj)) {
            next = next.next;
        }
        return next;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedEntryMap)) {
            return false;
        }
        LinkedEntryMap other = (LinkedEntryMap) obj;
        // Maps of different sizes differ at once; otherwise entries are compared pairwise in list
        // order, so the same entries in another order are not equal.
        if (this.mSize != other.mSize) {
            return false;
        }
        Iterator iterator = this.iterator();
        Iterator otherIterator = other.iterator();
        EntryIterator entryIterator;
        while (true) {
            entryIterator = (EntryIterator) iterator;
            if (!entryIterator.hasNext()) {
                break;
            }
            EntryIterator otherEntryIterator = (EntryIterator) otherIterator;
            if (!otherEntryIterator.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) entryIterator.next();
            Object next = otherEntryIterator.next();
            if (entry == null && next != null || entry != null && !entry.equals(next)) {
                return false;
            }
        }
        // Equal only if both iterators ran out together.
        return !entryIterator.hasNext() && !((EntryIterator) otherIterator).hasNext();
    }

    public Object remove(Object key) {
        final LinkedEntry value = this.get(key);
        if (value == null) {
            return null;
        }
        --this.mSize;
        // Iterators are told before the links change, while the removed entry still points to its
        // neighbours.
        if (!this.mIterators.isEmpty()) {
            final Iterator iterator = this.mIterators.keySet().iterator();
            while (iterator.hasNext()) {
                ((RemovalListener) iterator.next()).onRemoved(value);
            }
        }
        // A missing previous means the entry was the head and a missing next that it was the tail,
        // so mStart or mEnd moves instead.
        final LinkedEntry previous = value.previous;
        if (previous != null) {
            previous.next = value.next;
        } else {
            this.mStart = value.next;
        }
        final LinkedEntry next = value.next;
        if (next != null) {
            next.previous = previous;
        } else {
            this.mEnd = previous;
        }
        value.next = null;
        value.previous = null;
        return value.value;
    }

    @Override
    public final int hashCode() {
        // Sum of entry hashes, independent of order, so maps equal under equals always share a
        // hash.
        final Iterator iterator = this.iterator();
        int n = 0;
        while (true) {
            final EntryIterator entryIterator = (EntryIterator) iterator;
            if (!entryIterator.hasNext()) {
                break;
            }
            n += ((Map.Entry) entryIterator.next()).hashCode();
        }
        return n;
    }

    @Override
    public final Iterator iterator() {
        final EntryIterator obj = new EntryIterator(this.mStart, this.mEnd, 0);
        // Registered with a dummy value; only the weak key matters.
        this.mIterators.put(obj, Boolean.FALSE);
        return obj;
    }

    @Override
    public final String toString() {
        final StringBuilder str = new StringBuilder();
        str.append("[");
        final Iterator iterator = this.iterator();
        while (true) {
            final EntryIterator entryIterator = (EntryIterator) iterator;
            if (!entryIterator.hasNext()) {
                break;
            }
            str.append(((Map.Entry) entryIterator.next()).toString());
            // A separator goes only between entries, so two entries print as [a, b] using their
            // own toString values.
            if (!entryIterator.hasNext()) {
                continue;
            }
            str.append(", ");
        }
        str.append("]");
        return str.toString();
    }
}

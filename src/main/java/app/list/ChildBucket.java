package app.list;

import java.util.BitSet;

/**
 * One flag per child index (set for hidden children); inserting or removing an index shifts the
 * flags after it.
 */
public final class ChildBucket {
    private BitSet bits;

    public ChildBucket(int capacity) {
        bits = new BitSet(capacity);
    }

    public boolean get(int index) {
        return bits.get(index);
    }

    /** How many flags are set before index. */
    public int countOnesBefore(int index) {
        return bits.get(0, Math.max(index, 0)).cardinality();
    }

    public void insert(int index, boolean value) {
        BitSet shifted = new BitSet();
        shifted.or(bits.get(0, index));
        for (int i = bits.nextSetBit(index); i >= 0; i = bits.nextSetBit(i + 1)) {
            shifted.set(i + 1);
        }
        shifted.set(index, value);
        bits = shifted;
    }

    /** Drops the flag at index, shifting the later ones down; returns whether it was set. */
    public boolean remove(int index) {
        boolean was = bits.get(index);
        BitSet shifted = new BitSet();
        shifted.or(bits.get(0, index));
        for (int i = bits.nextSetBit(index + 1); i >= 0; i = bits.nextSetBit(i + 1)) {
            shifted.set(i - 1);
        }
        bits = shifted;
        return was;
    }

    @Override
    public String toString() {
        return bits.toString();
    }
}

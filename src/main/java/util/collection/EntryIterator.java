/*
 * Iterates a doubly linked chain of entries between two ends, following next links forward (kind
 * 0) or previous links backward. As a RemovalListener, it moves its cursor and its last entry off
 * any entry that is about to be removed.
 */
package util.collection;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the entries of a LinkedEntryMap from start to end (kind 0) or from end to start (any other
 * kind), and keeps going correctly when the map removes entries meanwhile.
 */
public final class EntryIterator implements Iterator, RemovalListener {
    private final int kind;
    private LinkedEntry expectedEnd;
    private LinkedEntry next;

    public EntryIterator(LinkedEntry start, LinkedEntry end, int kind) {
        this.kind = kind;
        this.expectedEnd = kind == 0 ? end : start;
        this.next = kind == 0 ? start : end;
    }

    private LinkedEntry forward(LinkedEntry entry) {
        return kind == 0 ? entry.next : entry.previous;
    }

    private LinkedEntry backward(LinkedEntry entry) {
        return kind == 0 ? entry.previous : entry.next;
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public Object next() {
        LinkedEntry current = next;
        if (current == null) {
            throw new NoSuchElementException();
        }
        // Returning the last entry, or having lost the last entry to removals, ends the walk.
        next = current == expectedEnd || expectedEnd == null ? null : forward(current);
        return current;
    }

    @Override
    public void onRemoved(LinkedEntry entry) {
        if (expectedEnd == entry && entry == next) {
            next = null;
            expectedEnd = null;
        }
        if (expectedEnd == entry) {
            // A removed last entry gives way to its neighbour one step back, which still has its
            // links. Walking A, B, C forward, removing C makes B the last.
            expectedEnd = backward(expectedEnd);
        }
        if (next == entry) {
            next = next == expectedEnd || expectedEnd == null ? null : forward(next);
        }
    }
}

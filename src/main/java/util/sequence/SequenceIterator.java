package util.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the elements of the array a SequenceAdapter holds as its source, in order.
 */
public final class SequenceIterator implements Iterator {
    private final Object[] elements;
    private int index;

    public SequenceIterator(SequenceAdapter sequence) {
        this.elements = (Object[]) sequence.source;
    }

    @Override
    public boolean hasNext() {
        return index < elements.length;
    }

    @Override
    public Object next() {
        if (index >= elements.length) {
            throw new NoSuchElementException();
        }
        return elements[index++];
    }
}

/*
 * A one-element immutable set whose hashCode equals the element's, matching the summed-hash rule
 * of regular sets.
 */
package app.immutable;

import java.util.Iterator;

public final class SingletonImmutableSet
extends ImmutableSet {
    public final transient Object element;

    public SingletonImmutableSet(Object object) {
        // ImmutableSet.construct checks the element for null before calling this.
        this.element = object;
    }

    @Override
    public final int copyInto(Object[] objectArray) {
        // Only slot 0 is written, so the target needs at least one slot.
        objectArray[0] = this.element;
        return 1;
    }

    @Override
    public final boolean contains(Object object) {
        return this.element.equals(object);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        String string = this.element.toString();
        // Capacity covers the element text plus the two brackets, giving "[x]" for an element
        // printed as x.
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(string).length() + 2);
        stringBuilder.append('[');
        stringBuilder.append(string);
        stringBuilder.append(']');
        return stringBuilder.toString();
    }
}

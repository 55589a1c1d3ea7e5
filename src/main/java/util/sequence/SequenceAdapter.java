/*
 * Kotlin sequence that, by kind, yields either a new SequenceIterator over itself or a stored
 * iterator.
 */
package util.sequence;

import java.util.Iterator;

public final class SequenceAdapter implements kotlin.sequences.Sequence {

    public final int kind;
    public final Object source;

    public SequenceAdapter(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new SequenceIterator(this);
            // Returns the same stored iterator on every call, so a second pass continues where the
            // first stopped.
            default:
                return (Iterator) this.source;
        }
    }
}

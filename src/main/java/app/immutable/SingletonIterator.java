/*
 * A one-shot iterator over a single element: the first next returns it and sets consumed, after
 * which hasNext is false and next throws NoSuchElementException.
 */
package app.immutable;

import com.google.android.gms.internal.play_billing.n_2;

import java.util.NoSuchElementException;

public final class SingletonIterator
extends n_2 {
    public final Object element;
    public boolean consumed;

    public SingletonIterator(Object object) {
        super(1);
        this.element = object;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return this.element;
        }
        throw new NoSuchElementException();
    }
}

/*
 * Immutable pair of an int index and an object value.
 */
package app.ui;

public final class TaggedValue {
    public final int index;
    public final Object value;

    public TaggedValue(Object obj, int i) {
        this.index = i;
        this.value = obj;
    }
}

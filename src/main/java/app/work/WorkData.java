package app.work;

import java.util.HashMap;

/**
 * The input or output values of a piece of work, by key.
 */
public final class WorkData {
    public static final WorkData EMPTY = new WorkData(new HashMap());

    public final HashMap values;

    public WorkData(HashMap values) {
        this.values = values;
    }

    /** A copy with the same values. */
    public WorkData(WorkData other) {
        this.values = new HashMap(other.values);
    }
}

/*
 * Wraps a list of topics and compares them as an unordered collection: equality and hashing both
 * go through a HashSet of the elements.
 */
package app.topics;

import kotlin.jvm.internal.Intrinsics;

import java.util.AbstractCollection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class TopicList {
    public final AbstractCollection topics;

    public TopicList(List list) {
        // A null list is rejected at once with an exception.
        Intrinsics.checkNotNullParameter(list, "topics");
        // The list must also be an AbstractCollection such as ArrayList, or this cast throws
        // ClassCastException.
        this.topics = (AbstractCollection) list;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof TopicList) {
            // Sizes must match, then the element sets are compared, so order is ignored. Because
            // duplicates collapse, [a, a, b] and [a, b, b] count as equal.
            if (((List) this.topics).size() == ((List) ((TopicList) other).topics).size()) {
                return new HashSet(this.topics).equals(new HashSet(((TopicList) other).topics));
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing the same set keeps hashCode consistent with equals.
        return Objects.hash(new HashSet(this.topics));
    }

    @Override
    public final String toString() {
        return "Topics=" + this.topics;
    }
}

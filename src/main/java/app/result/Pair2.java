/*
 * Immutable serializable pair compared by value. Equality checks both components with null-aware
 * equals, and hashCode adds the second hash to 31 times the first, counting null as 0.
 */
package app.result;

import java.io.Serializable;

public final class Pair2<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Pair2)) return false;

        Pair2<?, ?> other = (Pair2<?, ?>) obj;

        return kotlin.jvm.internal.Intrinsics.areEqual(this.first, other.first) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.second, other.second);
    }

    @Override
    public int hashCode() {
        int firstHash = (first == null) ? 0 : first.hashCode();
        int secondHash = (second == null) ? 0 : second.hashCode();
        // For example, hashes 2 and 5 give 2 * 31 + 5 = 67.
        return firstHash * 31 + secondHash;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}

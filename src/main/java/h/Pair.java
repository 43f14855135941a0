/*
 * Holds two values fixed at construction; equals and hashCode both use only the two components, so
 * equal pairs hash alike and can serve as map keys.
 */
package h;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Immutable pair of two values; two pairs are equal if both components are equal.
 */
public final class Pair<A, B> implements Serializable {
    /**
     * The fields cannot be reassigned, but the components themselves may be mutable. Serializing
     * the pair also needs both components to be serializable.
     */
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Returns string representation of the pair including both values.
     */
    @Override
    public String toString() {
        // Null components print as "null": a pair of 1 and null gives "(1, null)".
        return "(" + first + ", " + second + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof check ignores type arguments, so pairs of different generic types are
        // compared by their values alone.
        if (!(other instanceof Pair)) return false;

        Pair<?, ?> pair = (Pair<?, ?>) other;
        // areEqual treats two nulls as equal and otherwise calls equals on this pair's component.
        if (!Intrinsics.areEqual(first, pair.first)) return false;
        if (!Intrinsics.areEqual(second, pair.second)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null component hashes as 0. For example, with component hashes 1 and 2 the result is
        // 31*1+2 = 33.
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }
}

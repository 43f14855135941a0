package h;

import h.j.b.g_2;

import java.io.Serializable;

/**
 * Immutable pair of two values; two pairs are equal if both components are equal.
 */
public final class c_2<A, B> implements Serializable {
    /**
     * The fields cannot be reassigned, but the components themselves may be mutable. Serializing
     * the pair also needs both components to be serializable.
     */
    public final A c;
    public final B d;

    public c_2(A c, B d) {
        this.c = c;
        this.d = d;
    }

    /**
     * Returns string representation of the pair including both values.
     */
    @Override
    public String toString() {
        return "(" + c + ", " + d + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof check ignores type arguments, so pairs of different generic types are
        // compared by their values alone.
        if (!(other instanceof c_2)) return false;

        c_2<?, ?> pair = (c_2<?, ?>) other;
        if (!g_2.a(c, pair.c)) return false;
        if (!g_2.a(d, pair.d)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null component hashes as 0. For example, with component hashes 1 and 2 the result is
        // 31*1+2 = 33.
        int result = c != null ? c.hashCode() : 0;
        result = 31 * result + (d != null ? d.hashCode() : 0);
        return result;
    }
}

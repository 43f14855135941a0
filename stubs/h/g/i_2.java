package h.g;

import java.util.AbstractList;
import java.util.RandomAccess;

/** Stand-in for the Kotlin runtime's shared empty list. */
public final class i_2 extends AbstractList<Object> implements RandomAccess {
    public static final i_2 c = new i_2();

    private i_2() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}

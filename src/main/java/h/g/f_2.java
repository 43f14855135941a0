package h.g;

import java.util.Iterator;

public final class f_2<T> implements h.m.c_2<T> {
    public final Iterable<T> a;

    public f_2(Iterable<T> iterable) {
        a = iterable;
    }

    @Override
    public Iterator<T> iterator() {
        // Each call asks the wrapped Iterable for a new iterator, so iterating more than once
        // works only if that Iterable allows it.
        return a.iterator();
    }
}

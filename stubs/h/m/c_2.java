package h.m;

import java.util.Iterator;

/** Stand-in for the Kotlin runtime's Sequence. */
public interface c_2<T> {
    Iterator<T> iterator();
}

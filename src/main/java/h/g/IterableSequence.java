/*
 * Adapts an Iterable to Kotlin's Sequence by holding it and delegating iterator() to it, without
 * copying its elements or checking it for null.
 */
package h.g;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IterableSequence<T> implements Sequence<T> {
    public final Iterable<T> iterable;

    public IterableSequence(Iterable<T> iterable) {
        this.iterable = iterable;
    }

    @Override
    public Iterator<T> iterator() {
        // Each call asks the wrapped Iterable for a new iterator, so iterating more than once
        // works only if that Iterable allows it.
        return iterable.iterator();
    }
}

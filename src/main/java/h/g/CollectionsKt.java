/*
 * Copies iterables into lists. toList chooses the result by the source's size, using the shared
 * empty list, CollectionUtils.listOf for one element and toMutableList for more; toCollection adds
 * elements into a given collection, and toMutableList always makes a new ArrayList.
 */
package h.g;

import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;

/** Adds operations to Collection to make working with iterables less tedious. */
public class CollectionsKt {

    /**
     * Appends all elements to the given [destination].
     */
    public static final <T, C extends Collection<? super T>> C toCollection(
            final Iterable<? extends T> iterable,
            final C destination)
    {

        // Elements are added in iteration order, and duplicates are kept unless the destination
        // rejects them. The destination passed in is changed and then returned.
        for (T item : iterable) {
            destination.add(item);
        }

        return destination;
    }

    /**
     * Returns a [List] containing all elements.
     */
    public static final <T> List<T> toList(Iterable<? extends T> iterable) {
        // A Collection reports its size without being iterated, so the form of the result is
        // chosen before any element is read.
        boolean isCollection = iterable instanceof Collection;
        if (isCollection) {
            switch (((Collection) iterable).size()) {
                case 0:
                    // An empty collection returns the shared EmptyList.INSTANCE, not a new list.
                    return (List) EmptyList.INSTANCE;
                // The one-element result is read-only while two or more give a changeable
                // ArrayList, so whether the result can be modified depends on the size.
                case 1:
                    // Lists use get(0); other collections take the first element from an iterator.
                    return CollectionUtils.listOf(iterable instanceof List
                            ? ((List<? extends T>) iterable).get(0)
                            : iterable.iterator().next());

                default:
                    // Two or more elements are copied, so later changes to the source do not show
                    // up in the result.
                    return toMutableList((Collection<? extends T>) iterable);
                }
        }
        List<T> list;
        if (isCollection) {
            list = toMutableList((Collection<? extends T>) iterable);
        } else {
            // For a plain Iterable the count is known only after copying; optimizeList then turns
            // 0 items into the shared empty list and 1 into a one-element list, while three items
            // stay in this ArrayList.
            list = toCollection(iterable, new ArrayList<T>());
        }
        // An Iterable that is not a Collection is first copied into an ArrayList.
        return CollectionUtils.optimizeList(list);
    }

    /**
     * Returns a new [ArrayList] filled with all elements of this collection.
     */
    public static final <T> List<T> toMutableList(Collection<? extends T> collection) {
        // Makes a new ArrayList, which the caller is free to change.
        return new ArrayList(collection);
    }
}

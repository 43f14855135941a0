package h.g;

import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Adds operations to Collection to make working with iterables less tedious. */
public class g_2 extends e_2 {

    /**
     * Appends all elements to the given [destination].
     */
    public static final <T, C extends Collection<? super T>> C toCollection(
            final Iterable<? extends T> $this$toCollection,
            final C destination)
    {

        // Elements are added in iteration order, and duplicates are kept unless the destination
        // rejects them. The destination passed in is changed and then returned.
        for (T item : $this$toCollection) {
            destination.add(item);
        }

        return destination;
    }

    /**
     * Returns a [List] containing all elements.
     */
    public static final <T> List<T> toList(Iterable<? extends T> $this$toList) {
        boolean isCollection = $this$toList instanceof Collection;
        if (isCollection) {
            switch (((Collection) $this$toList).size()) {
                case 0:
                    // An empty collection returns the shared i_2.c, not a new list.
                    return (List) i_2.c;
                case 1:
                    // Lists use get(0); other collections take the first element from an iterator.
                    return CollectionUtils.listOf($this$toList instanceof List
                            ? ((List<? extends T>) $this$toList).get(0)
                            : $this$toList.iterator().next());

                default:
                    // Two or more elements are copied, so later changes to the source do not show
                    // up in the result.
                    return toMutableList((Collection<? extends T>) $this$toList);
                }
        }
        List<T> list;
        if (isCollection) {
            list = toMutableList((Collection<? extends T>) $this$toList);
        } else {
            list = toCollection($this$toList, new ArrayList<T>());
        }
        // An Iterable that is not a Collection is first copied into an ArrayList.
        return CollectionUtils.optimizeList(list);
    }

    /**
     * Returns a new [ArrayList] filled with all elements of this collection.
     */
    public static final <T> List<T> toMutableList(Collection<? extends T> $this$toMutableList) {
        // Makes a new ArrayList, which the caller is free to change.
        return new ArrayList(($this$toMutableList));
    }
}

/*
 * Holds one static varargs append helper and cannot be instantiated.
 */
package melvilor.catalog;

import java.util.Collection;
import java.util.Collections;

public final class ListUtils {

    private ListUtils() {
    }

    /** Appends the items in order. */
    @SafeVarargs
    public static <T> void addAll(Collection<? super T> list, T... items) {
        // Collections.addAll throws when the collection refuses an element, e.g. an unmodifiable
        // list.
        Collections.addAll(list, items);
    }
}

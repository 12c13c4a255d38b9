/*
 * Null-tolerant collection helpers. first reads the head element with the most direct access the
 * collection's type offers, isEmpty and isNotEmpty treat null as empty, and merge concatenates two
 * possibly-null collections into a new ArrayList. merge relies on isEmpty so that a null input
 * never reaches size() or addAll.
 */
package tasty.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;

public enum CollectionUtil {
    $;

    @SuppressWarnings("unchecked")
    public static <T> T first(Collection<T> c) {
        // Null or empty input returns null, so a null result cannot tell an empty collection from
        // one whose first element is null.
        if (isEmpty(c)) {
            return null;
        }
        else if (c instanceof Deque) {
            return ((Deque<T>) c).getFirst();
        }
        else if (c instanceof List) {
            return ((List<T>) c).get(0);
        } else {
            // For sets, "first" is whatever the iterator yields first, so an unordered set gives
            // no stable answer.
            return c.iterator().next();
        }
    }

    public static boolean isEmpty(Collection<?> c) {
        return (c == null) || c.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    public static <T> List<T> merge(Collection<? extends T> c1, Collection<? extends T> c2) {
        boolean c1Empty = isEmpty(c1);
        boolean c2Empty = isEmpty(c2);

        if (c1Empty && c2Empty) {
            return new ArrayList<>(0);

        } else if (c1Empty) {
            return new ArrayList<>(c2);

        } else if (c2Empty) {
            // Every branch returns a fresh list, so callers may change the result without touching
            // either input.
            return new ArrayList<>(c1);

        } else {
            // Presizing to the combined size avoids regrowth; duplicates are kept, e.g. [1,2] and
            // [2] give [1,2,2].
            final int size = c1.size() + c2.size();
            final List<T> empties = new ArrayList<>(size);
            empties.addAll(c1);
            empties.addAll(c2);

            return empties;
        }
    }
}

/*
 * Sorting and end-access helpers for lists. The sortedCopy methods copy into a new ArrayList
 * before sorting, so the input is left untouched. first and last return null for a null or empty
 * list and use the Deque accessors when the list is also a Deque, such as a LinkedList.
 */
package tasty.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

@SuppressWarnings("unchecked")
public enum ListUtil {
    $;

    public static <T extends Comparable<? super T>> List<T> sortedCopy(Collection<? extends T> c) {
        final List<T> list = new ArrayList<>(c);
        // Collections.sort is stable, and under natural ordering a null element throws.
        Collections.sort(list);
        return list;
    }

    public static <T> List<T> sortedCopyWith(Collection<? extends T> c, Comparator<? super T> cmp) {
        final List<T> list = new ArrayList<>(c);
        Collections.sort(list, cmp);
        return list;
    }

    public static <T> T first(List<T> list) {
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        else if (list instanceof Deque) {
            return ((Deque<T>) list).getFirst();
        }
        else {
            return list.get(0);
        }
    }

    public static <T> T last(List<T> list) {
        if (CollectionUtil.isEmpty(list)) {
            // A null result also comes back when the last element itself is null.
            return null;
        }
        else if (list instanceof Deque) {
            return ((Deque<T>) list).getLast();
        }
        else {

            // The last index is size minus one, e.g. a 3-element list reads index 2.
            int n = list.size() - 1;
            return list.get(n);
        }
    }
}

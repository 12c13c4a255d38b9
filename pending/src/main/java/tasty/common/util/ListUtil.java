package tasty.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

public enum ListUtil {
    $;

    /**
     * Elements must be mutually Comparable; a null element makes the sort throw.
     */
    public static List sortedCopy(Collection c) {
        final List list = new ArrayList(c);
        Collections.sort(list);
        return list;
    }

    public static List sortedCopyWith(Collection c, Comparator cmp) {
        final List list = new ArrayList(c);
        Collections.sort(list, cmp);
        return list;
    }

    /**
     * Returns null both for an empty or null list and for a null first element.
     */
    public static Object first(List list) {
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        else if (list instanceof Deque) {
            return ((Deque) list).getFirst();
        }
        else {
            return list.get(0);
        }
    }

    public static Object last(List list) {
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        else if (list instanceof Deque) {
            return ((Deque) list).getLast();
        }
        else {

            // The last index is size minus one, valid here because the list was checked non-empty.
            int n = list.size() - 1;
            return list.get(n);
        }
    }
}

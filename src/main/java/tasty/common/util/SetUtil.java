/*
 * Set algebra on raw collections. Each method returns a new HashSet seeded from c1, so neither
 * input is modified: intersection keeps only c2's members, difference drops them, and union adds
 * them.
 */
package tasty.common.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public enum SetUtil {
    $;

    public static Set intersection(Collection c1, Collection c2) {
        final Set set = new HashSet(c1);
        set.retainAll(c2);

        return set;
    }

    public static Set difference(Collection c1, Collection c2) {
        final Set set = new HashSet(c1);
        set.removeAll(c2);
        return set;
    }

    public static Set union(Collection c1, Collection c2) {
        final Set set = new HashSet(c1);
        set.addAll(c2);
        return set;
    }
}

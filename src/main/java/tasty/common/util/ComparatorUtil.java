/*
 * Builds comparators from key extractors and wraps existing ones to order nulls first or last or
 * to reverse them. Each public factory returns a lambda that delegates to a private static helper
 * working on raw types, so the generic bounds only matter at the call site. compareNullable is the
 * shared natural-order rule, placing null before any non-null value. nullsLastBy layers these: an
 * outer nulls-last check on the elements wraps a natural comparison of their keys.
 */
package tasty.common.util;

import java.util.Comparator;
import java.util.Objects;
import java.util.function.Function;

public enum ComparatorUtil {
    $;

    /**
     * Raw shared instance that calls every pair equal, so a stable sort using it keeps the
     * existing order.
     */
    private static final Comparator ZERO_COMPARATOR = new Comparator() {
        @Override
        public int compare(Object p0, Object p1) {
            return 0;
        }
    };

    /**
     * Keys go through compareNullable, so a null key sorts before every non-null key.
     */
    public static <T> Comparator<T> comparingKey(Function<? super T, ? extends Comparable> keyFunction) {
        return (o1, o2) -> compareKeys(keyFunction, o1, o2);
    }

    public static <T, K> Comparator<T> comparingKeyWith(Comparator<? super K> cmp, Function<? super T, ? extends K> keyFunction) {
        return (o1, o2) -> compareKeysWith(keyFunction, cmp, o1, o2);
    }

    /**
     * Same body as compareKeysNaturally: both extract two keys and compare them with
     * compareNullable.
     */
    private static int compareKeys(Function keyFunction, Object o1, Object o2) {
        Comparable value1 = (Comparable) keyFunction.apply(o1);
        Comparable value2 = (Comparable) keyFunction.apply(o2);
        return compareNullable(value1, value2);
    }

    private static int compareKeysWith(Function keyFunction, Comparator cmp, Object o1, Object o2) {
        Object value1 = keyFunction.apply(o1);
        Object value2 = keyFunction.apply(o2);
        return cmp.compare(value1, value2);
    }

    private static int compareNullsFirst(Comparator cmp, Object o1, Object o2) {
        // The identity test comes first, so two nulls compare equal before either null branch is
        // reached.
        if (o1 == o2) {
            return 0;
        }
        else if (o1 == null) {
            return -1;
        }
        else if (o2 == null) {
            return 1;
        }
        else {
            return cmp.compare(o1, o2);
        }
    }

    private static int compareNullsLast(Comparator cmp, Object o1, Object o2) {
        if (o1 == o2) {
            return 0;
        } else if (o1 == null) {
            return 1;

        } else if (o2 == null) {
            return -1;

        } else {
            return cmp.compare(o1, o2);
        }
    }

    private static int compareKeysNaturally(Function keyFunction, Object o1, Object o2) {
        Comparable value1 = (Comparable) keyFunction.apply(o1);
        Comparable value2 = (Comparable) keyFunction.apply(o2);
        return compareNullable(value1, value2);
    }

    private static int compareReversed(Comparator cmp, Object o1, Object o2) {
        // Swapping the arguments inverts the sign of every result from cmp.
        return cmp.compare(o2, o1);
    }

    @SuppressWarnings("unchecked")
    public static <T> Comparator<T> zeroComparator() {
        return ZERO_COMPARATOR;
    }

    public static int compareNullable(Comparable c1, Comparable c2) {
        // Objects.equals covers both-null and equal values; e.g. (null, 5) gives -1, (5, null)
        // gives 1, and (3, 5) gives 3.compareTo(5), a negative number.
        if (Objects.equals(c1, c2)) {
            return 0;
        }
        else if (c1 == null) {
            return -1;
        }
        else if (c2 == null) {
            return 1;
        }
        else {
            return c1.compareTo(c2);
        }
    }

    public static <T> Comparator<T> nullsFirst(Comparator<? super T> cmp) {
        return (o1, o2) -> compareNullsFirst(cmp, o1, o2);
    }

    public static <T> Comparator<T> nullsLast(Comparator<? super T> cmp) {
        return (o1, o2) -> compareNullsLast(cmp, o1, o2);
    }

    public static <T> Comparator<T> nullsLastBy(Function<? super T, ? extends Comparable> function) {
        // Null elements go last, while among non-null elements a null key still sorts first.
        return nullsLast((o1, o2) -> {
            return compareKeysNaturally(function, o1, o2);
        });
    }

    public static <T> Comparator<T> reversed(Comparator<? super T> cmp) {
        return (o1, o2) -> compareReversed(cmp, o1, o2);
    }
}

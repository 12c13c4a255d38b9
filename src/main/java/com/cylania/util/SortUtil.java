/*
 * Sorts a list in place and returns false, instead of throwing, when the comparator breaks the
 * sort contract.
 */
package com.cylania.util;

import java.util.Comparator;
import java.util.List;

public enum SortUtil {

    $;

    private static final String COMPARISON_SORT_EXCEPTION = "Comparison method violates its general contract!";

    public static <T> boolean sort(List<T> list, Comparator<? super T> comparator) {
        try {
            list.sort(comparator);
            return true;
        } catch (IllegalArgumentException e) {
            // Only this exact message is swallowed; every other IllegalArgumentException is
            // rethrown.
            if (COMPARISON_SORT_EXCEPTION.equals(e.getMessage())) {
                return false;
            }
            throw e;
        }
    }
}

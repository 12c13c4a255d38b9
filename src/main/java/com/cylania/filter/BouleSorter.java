/*
 * Describes a sorter of Bouleable items as a watched key, a comparator and a name, and looks one
 * up by preference name.
 */
package com.cylania.filter;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;

import java.util.Comparator;

import tasty.common.util.TextCase;

public interface BouleSorter<T extends Bouleable> {
    Key getBouleKey();
    Comparator<T> getComparator();

    String name();

    final class Util {

        private Util() {
        }

        /**
         * Returns the first sorter whose name() equals preferenceName, else defaultSorter, which
         * is also used when the name has no text.
         */
        public static <T extends Bouleable, R extends BouleSorter<T>> R fromPreference(String preferenceName, R defaultSorter, R[] sorters) {
            if (!TextCase.hasText(preferenceName)) {
                return defaultSorter;
            }
            for (BouleSorter<T> sorter : sorters) {
                if (sorter.name().equals(preferenceName)) {
                    return (R) sorter;
                }
            }
            return defaultSorter;
        }
    }
}

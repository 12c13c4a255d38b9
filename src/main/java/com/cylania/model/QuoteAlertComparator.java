/*
 * Orders quote alerts by creation time, by security symbol or by numeric threshold, each in an
 * ascending and a descending form. Each descending constant reuses the ascending comparison with
 * its two arguments swapped instead of negating the result.
 */
package com.cylania.model;

import com.cylania.trade.model.SecurityComparators;

import java.util.Comparator;

import tasty.common.util.ComparatorUtil;

public enum QuoteAlertComparator implements Comparator<QuoteAlert> {
    TIME_CREATED {
        @Override
        public int compare(QuoteAlert a1, QuoteAlert a2) {
            // Handling of null creation times is left to ComparatorUtil.compareNullable.
            return ComparatorUtil.compareNullable(a1.getCreatedAt(), a2.getCreatedAt());
        }
    },
    TIME_CREATED_DESCENDING {
        @Override
        public int compare(QuoteAlert a1, QuoteAlert a2) {
            return ComparatorUtil.compareNullable(a2.getCreatedAt(), a1.getCreatedAt());
        }
    },
    ALPHA_ASCENDING {
        @Override
        public int compare(QuoteAlert a1, QuoteAlert a2) {
            return SecurityComparators.bySymbol(a1.getSecurity(), a2.getSecurity());
        }
    },
    ALPHA_DESCENDING {
        @Override
        public int compare(QuoteAlert a1, QuoteAlert a2) {
            return SecurityComparators.bySymbol(a2.getSecurity(), a1.getSecurity());
        }
    },
    PRICE_ASCENDING {
        @Override
        public int compare(QuoteAlert a1, QuoteAlert a2) {
            // Compares the numeric threshold, not the formatted string, so 9.5 sorts before 10
            // even though "10" sorts before "9.5" as text.
            return Double.compare(a1.getThresholdNumeric(), a2.getThresholdNumeric());
        }
    },
    PRICE_DESCENDING {
        @Override
        public int compare(QuoteAlert a1, QuoteAlert a2) {
            return Double.compare(a2.getThresholdNumeric(), a1.getThresholdNumeric());
        }
    }
}

/*
 * Sort choices for a grid, each tied to the string stored as a preference value. ORIGINAL has no
 * value and serves as the fallback.
 */
package com.cylania.ui.model;

import java.util.Objects;

import tasty.common.util.TextCase;

public enum GridSortBy {
    ORIGINAL(null),
    SYMBOL("quote.symbolClean"),
    CHANGE("quote.netChange"),
    CHANGE_PERCENT("quote.netChangePercent"),
    LAST("quote.last"),
    VOLATILITY_PERCENTILE("volatilityPercentile");

    /**
     * Blank or unknown text gives ORIGINAL. For example, "quote.last" gives LAST, and any text
     * that matches no value gives ORIGINAL. Objects.equals tolerates ORIGINAL's null value.
     */
    public static GridSortBy parseByPreferenceValue(String value) {
        if (!TextCase.hasText(value)) {
            return ORIGINAL;
        }

        for (GridSortBy option: GridSortBy.values()) {
            if (Objects.equals(option.getPreferenceValue(), value)) {
                return option;
            }
        }

        return ORIGINAL;
    }

    private final String preferenceValue;

    GridSortBy(String preferenceValue) {
        this.preferenceValue = preferenceValue;
    }

    public String getPreferenceValue() {
        return preferenceValue;
    }
}

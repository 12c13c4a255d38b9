/*
 * Preset look-back periods with labels and day counts, each resolvable from either value.
 * YEAR_TO_DATE computes its count at each call instead of using the stored 0.
 */
package com.cylania.trade.model;

import com.cylania.util.DateUtil;

public enum DaysBack {

    TODAY("Today", 0),
    YESTERDAY("Yesterday", 1),
    ONE_WEEK("7 days", 7),
    TWO_WEEKS("14 days", 14),
    ONE_MONTH("30 days", 30),
    TWO_MONTHS("60 days", 60),
    FOUR_MONTHS("120 days", 120),
    YEAR_TO_DATE("Year to Date", 0) {
        @Override
        public int getDays () {
            return (int)DateUtil.daysSinceStartOfYear();
        }
    },
    CUSTOM("Custom", 0);

    private final String label;
    private final int days;

    DaysBack(String label, int days) {
        this.label = label;
        this.days = days;
    }

    /**
     * Returns the first constant in declaration order with that count, so 0 gives TODAY and never
     * CUSTOM. An unlisted count such as 3 gives null, unless it equals the current year-to-date
     * count.
     */
    public static DaysBack fromDays(int days) {
        for (DaysBack daysBack : DaysBack.values()) {
            if (daysBack.getDays() == days) {
                return daysBack;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive label match; null when no label matches.
     */
    public static DaysBack fromLabel(String label) {
        for (DaysBack daysBack : DaysBack.values()) {
            if (daysBack.getLabel().equals(label)) {
                return daysBack;
            }
        }
        return null;
    }

    public int getDays() {
        return days;
    }

    public String getLabel() {
        return label;
    }

}

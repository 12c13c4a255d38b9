/*
 * Date-range choices, each with a display label and an optional month count; ALL and CUSTOM carry
 * no count.
 */
package com.cylania.trade.model;

public enum MonthsAhead {
    ALL("All"),
    NEXT_3("Next 3 months", 3),
    NEXT_6("Next 6 months", 6),
    NEXT_YEAR("Next year", 12),
    NEXT_2_YEARS("Next two years", 24),
    NEXT_3_YEARS("Next three years", 36),
    CUSTOM("Custom");
    private final String label;
    private final Integer months;
    MonthsAhead(String label, Integer months) {
        this.label = label;
        this.months = months;
    }
    MonthsAhead(String label) {
        this(label, null);
    }

    public String getLabel() {
        return label;
    }
    /**
     * Returns null for ALL and CUSTOM, so callers must check before unboxing to int.
     */
    public Integer getOffset() {
        return months;
    }
}

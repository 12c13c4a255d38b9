/*
 * Five quote update speeds, each paired with an aggregation-period string, from "0.1s" for FASTEST
 * to "5s" for SLOWEST.
 */
package com.cylania.preference.ui;

public enum DesktopQuoteUpdateInterval {
    FASTEST("0.1s"), FAST("0.5s"), MODERATE("1s"), SLOW("2s"), SLOWEST("5s");

    private final String aggregationPeriod;

    DesktopQuoteUpdateInterval(String aggregationPeriod) {
        this.aggregationPeriod = aggregationPeriod;
    }

    public String getAggregationPeriod() {
        return aggregationPeriod;
    }
}

/*
 * Each constant carries its period in seconds, read through getValue; the constants run from
 * shortest to longest period.
 */
package com.cylania.dx.net;

/**
 * Aggregation period asked of the feed in a FEED_SETUP message, sent as "acceptAggregationPeriod"
 * in seconds; the same speeds as DesktopQuoteUpdateInterval (0.1s for FASTEST, 0.5s for FAST).
 */
public enum DxLinkAggregationPeriod {
    FASTEST(0.1), FAST(0.5);

    private final double value;

    DxLinkAggregationPeriod(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}

/*
 * When a report falls relative to the trading session.
 */
package com.cylania.trade.model.stock;

public enum MarketTiming {
    BEFORE, DURING, AFTER, UNKNOWN
}

/*
 * Receives a collection of quotes to subscribe to.
 */
package com.cylania.marketmetrics;

import com.cylania.trade.model.Quote;

import java.util.Collection;

public interface MarketMetricsStreamer {
    void subscribeToQuotes(final Collection<? extends Quote> quotes);
}

package com.cylania.service;

import com.cylania.trade.model.Equity;
import com.cylania.util.WrappedRequestState;

/**
 * Retrieves {@link Equity} for stock listings.
 */
public interface EquitiesService {
    /**
     * Fetch the {@link Equity} with the given {@code symbol}.
     *
     * @param symbol          The {@link Security#getSymbol() symbol} to lookup.
     * @return A request-state representing the  {@link Equity}.
     */
    WrappedRequestState<Equity> fetchEquity(String symbol);
}

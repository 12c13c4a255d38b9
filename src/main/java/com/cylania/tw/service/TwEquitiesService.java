/*
 * Looks up a single Equity by symbol and keeps every parsed result in an in-memory map, so a later
 * lookup for the same symbol returns an already-successful WrappedRequestState without a network
 * call. On a miss it requests instruments/equities/<symbol>, parses the response with
 * TwEquityParser, stores the result and then passes it on.
 */
package com.cylania.tw.service;

import com.cylania.service.EquitiesService;
import com.cylania.trade.model.Equity;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwEquityParser;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@Reusable
public class TwEquitiesService implements EquitiesService {

	public static final String EQUITIES = "equities";

	private final TwHttpClient httpClient;
	/**
	 * Keyed by the symbol string exactly as passed in, so symbols that differ in case or spacing
	 * get separate entries.
	 */
	private final Map<String, Equity> equityCache;

    @Inject
	public TwEquitiesService(TwHttpClient httpClient) {
		this.httpClient = httpClient;
        this.equityCache = new HashMap<>();
    }

    @Override
	public WrappedRequestState<Equity> fetchEquity(String symbol) {
        Equity equity = equityCache.get(symbol);
        if (equity != null) {
            return WrappedRequestState.wrappedSuccess(equity);
        }
		return this.httpClient.showAsync(TwInstrumentsService.INSTRUMENTS, EQUITIES, symbol)
                .thenApply(TwEquityParser::parse)
                .thenApply(parsedEquity -> {
                    equityCache.put(symbol, parsedEquity);
                    return parsedEquity;
                });
	}

}

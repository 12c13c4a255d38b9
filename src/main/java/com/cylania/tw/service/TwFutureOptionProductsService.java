/*
 * Fetches the full list of future option products with one asynchronous show request to
 * instruments/future-option-products. The response is converted with
 * TwFutureOptionProductParser.parseList. There are no parameters, and nothing is cached here.
 */
package com.cylania.tw.service;

import com.cylania.service.FutureOptionProductsService;
import com.cylania.trade.model.FutureOptionProduct;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwFutureOptionProductParser;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.List;

import javax.inject.Inject;

@Reusable
public class TwFutureOptionProductsService implements FutureOptionProductsService {

	public static final String FUTURE_OPTION_PRODUCTS = "future-option-products";

	private final TwHttpClient httpClient;

	@Inject
	public TwFutureOptionProductsService(TwHttpClient httpClient) {
		this.httpClient = httpClient;
	}

	@Override
	public WrappedRequestState<List<FutureOptionProduct>> fetchFuturesOptionProducts() {
        return this.httpClient.showAsync(TwInstrumentsService.INSTRUMENTS, FUTURE_OPTION_PRODUCTS)
                .thenApply(TwFutureOptionProductParser::parseList);
	}

}

/*
 * Fetches the list of liquidity-pool securities asynchronously. It asks TwHttpClient for the
 * instruments/liquidity-pools resource and maps the response through
 * TwLiquidityPoolInstrumentParser, returning a WrappedRequestState that ends up holding the parsed
 * list.
 */
package com.cylania.tw.service;

import com.cylania.service.LiquidityPoolsInstrumentsService;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwLiquidityPoolInstrumentParser;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.List;

import javax.inject.Inject;

@Reusable
public class TwLiquidityPoolsInstrumentsService implements LiquidityPoolsInstrumentsService {

    /**
     * Path segment requested after "instruments"; it is public so other code can refer to the same
     * resource name.
     */
    public static final String LIQUIDITY_POOLS = "liquidity-pools";

    private final TwHttpClient httpClient;

    @Inject
    public TwLiquidityPoolsInstrumentsService(TwHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public WrappedRequestState<List<LiquidityPoolSecurity>> fetchLiquidityPoolSecurities() {
        // The caller gets the request state right away, and parsing is chained onto the response
        // with thenApply.
        return httpClient.showAsync("instruments", LIQUIDITY_POOLS)
                .thenApply(TwLiquidityPoolInstrumentParser::parseLiquidityPoolInstruments);
    }
}

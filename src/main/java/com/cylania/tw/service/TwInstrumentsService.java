package com.cylania.tw.service;

import com.cylania.service.EquitiesService;
import com.cylania.service.FutureOptionProductsService;
import com.cylania.trade.model.CurrencyPairSecurity;
import com.cylania.trade.model.Equity;
import com.cylania.trade.model.FractionalQuantityScaleHelper;
import com.cylania.trade.model.FutureOptionProduct;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.trade.service.FractionalQuantityService;
import com.cylania.tw.model.TwCryptoDetails;
import com.cylania.tw.model.TwFractionalQuantityScaleHelper;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwCryptoParser;
import com.cylania.tw.parser.TwCurrencyPairParser;
import com.cylania.tw.parser.TwFractionalQuantityScaleParser;
import com.cylania.tw.parser.TwFuturesContractParser;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import javax.inject.Inject;

@Reusable
public class TwInstrumentsService implements FractionalQuantityService {

    public static final String INSTRUMENTS = "instruments";

    /**
     * These holders are shared by every caller of fetchCryptoDetails and
     * fetchFractionalQuantityScales, and they outlive the individual requests that fill them.
     */
    private final WrappedRequestState<List<TwCryptoDetails>> cryptoDetailsCache = new WrappedRequestState<>();
    private final WrappedRequestState<FractionalQuantityScaleHelper> fracQtyCache = new WrappedRequestState<>();

    private final TwHttpClient twHttpClient;
    private final TwLiquidityPoolsInstrumentsService liquidityPoolsInstrumentsService;
    private final FutureOptionProductsService futureOptionProductsService;
    private final EquitiesService equitiesService;

    @Inject
    public TwInstrumentsService(
        TwHttpClient twHttpClient,
        TwLiquidityPoolsInstrumentsService liquidityPoolsInstrumentsService,
        FutureOptionProductsService futureOptionProductsService,
        EquitiesService equitiesService) {
        this.twHttpClient = twHttpClient;
        this.liquidityPoolsInstrumentsService = liquidityPoolsInstrumentsService;
        this.futureOptionProductsService = futureOptionProductsService;
        this.equitiesService = equitiesService;
    }

    public WrappedRequestState<List<TwCryptoDetails>> fetchCryptoDetails() {
        return fetchInstrumentDetails(cryptoDetailsCache, () -> twHttpClient.indexAsync2Parse(TwCryptoParser::parseCryptoDetails, INSTRUMENTS, "cryptocurrencies"));
    }

    public WrappedRequestState<List<CurrencyPairSecurity>> fetchCurrencyPairs() {
        return twHttpClient.indexAsync2Parse(TwCurrencyPairParser::parse, INSTRUMENTS, "currency-pairs");
    }

    public WrappedRequestState<Equity> fetchEquity(String symbol) {
        return this.equitiesService.fetchEquity(symbol);
    }

    @Override
    public WrappedRequestState<FractionalQuantityScaleHelper> fetchFractionalQuantityScales() {
        // The raw list of scales is parsed first and then wrapped in a
        // TwFractionalQuantityScaleHelper, so the cache holds the helper rather than the list.
        return fetchInstrumentDetails(fracQtyCache, () -> twHttpClient
                .indexAsync2Parse(TwFractionalQuantityScaleParser::parseScale, INSTRUMENTS, "quantity-decimal-precisions")
                .thenApply(TwFractionalQuantityScaleHelper::new)
        );
    }

    public WrappedRequestState<List<FuturesContract>> fetchFuturesContracts() {
        // Captured once before the request, so every contract in the response is parsed against
        // the same moment, taken when the fetch began.
        Date date = new Date();
        return twHttpClient.indexAsync2Parse((helper) -> TwFuturesContractParser.parse(helper, date), INSTRUMENTS, "futures");
    }

    public WrappedRequestState<List<FutureOptionProduct>> fetchFuturesOptionProducts() {
        return futureOptionProductsService.fetchFuturesOptionProducts();
    }

    // Returns the cached holder; starts a new request only when the holder is not loaded yet
    <T> WrappedRequestState<T> fetchInstrumentDetails(WrappedRequestState<T> holder, Supplier<WrappedRequestState<T>> requester) {
        if (holder.isLoaded()) {
            return holder;
        }
        // The holder is reset before a new request starts, and that same holder object is returned
        // instead of the inner request, so callers attach to the long-lived holder.
        holder.resetRequestState();
        WrappedRequestState<T> wrappedRequestState = requester.get();
        // When the inner request completes, a success is copied into the holder with setLoaded and
        // an error is mirrored through syncWithAnotherRequest. Any call that finds the holder not
        // loaded, including one made while an earlier request is in flight, resets it and starts
        // another request.
        wrappedRequestState.addCompleteListener(req -> wrappedRequestState.thenAccept(holder::setLoaded).onError(holder::syncWithAnotherRequest));
        return holder;
    }

    public WrappedRequestState<List<LiquidityPoolSecurity>> fetchLiquidityPoolSecurities() {
        return liquidityPoolsInstrumentsService.fetchLiquidityPoolSecurities();
    }
}

/*
 * Quote service on DxFeedNativeStreamer. Market events are applied to the cached quote for their
 * symbol, and trade events on IVR symbols also set the implied volatility rank on the root
 * underlying quote. Stock subscriptions go through a debounce queue that runs only while the
 * streamer connection is OPEN. Cache registration reuses DXQuoteService's static rules.
 */
package com.cylania.dx.service;

import com.cylania.dx.net.DxFeedNativeStreamer;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.net.SocketStateSupport;
import com.cylania.service.BaseQuoteService;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.FuturesQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.model.DebounceQueue;

import dagger.Reusable;

import java.util.Collection;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import tasty.common.Percent;
import tasty.runloop.RunLoop;

@Reusable
public class DxFeedNativeQuoteService extends BaseQuoteService {

    //============================================================
    //    INSTANCE MEMBERS
    //============================================================

    private final DebounceQueue<UnderlyingQuote> stockQuotesSubscribe;

    @Override
    protected void registerQuoteInCache(Quote quote) {
        // Uses the same alias rules as DXQuoteService, including IVR placeholder quotes, which
        // handleMarketEvent depends on for the IVR path.
        DXQuoteService.registerQuoteInCache(quote, this.securityToQuoteCache, this.symbolToQuoteCache);
    }

    @Override
    protected void registerQuoteInCache(Security security, Quote quote) {
        securityToQuoteCache.put(security, quote);
    }

    //============================================================
    //    CONSTRUCTORS
    //============================================================

    @Inject
    public DxFeedNativeQuoteService(RunLoop loop, @Named("stockSnapshotService") QuoteSnapshotService<UnderlyingQuote> stockQuoteSnapshotService, DxFeedNativeStreamer quoteStreamer) {
        super(stockQuoteSnapshotService, quoteStreamer, DXSymbolUtil.INSTANCE);
        quoteStreamer.setMarketEventListener(a->handleMarketEvent(a, this.symbolToQuoteCache));
        // Queued quotes are batched and passed to the base class's subscribeToStockData. Using
        // super here keeps the queue from calling this class's override, which would only enqueue
        // them again.
        stockQuotesSubscribe = new DebounceQueue<>(loop, 100, 25L, super::subscribeToStockData);
        // The queue starts paused, so nothing is sent before the connection opens. The listener
        // below resumes it on OPEN and pauses it on any other state.
        stockQuotesSubscribe.pause();
        quoteStreamer.addConnectionStateListener(state -> {
            if (SocketStateSupport.State.OPEN == state) {
                stockQuotesSubscribe.resume();
            } else {
                stockQuotesSubscribe.pause();
            }
        });
    }

    //======================================================================
    //    DxFeedNativeQuoteService implementation
    //======================================================================

    static void handleMarketEvent(DxFeedNativeStreamer.MarketEventAdapter event, Map<String, Quote> symbolToQuoteCache) {
        // Events for symbols not in the cache are ignored. Otherwise the event updates the quote
        // in place.
        final String eventSymbol = event.getEventSymbol();
        Quote quote = symbolToQuoteCache.get(eventSymbol);
        if (quote == null)
            return;
        event.apply(quote);

        // Only trade-type events on IVR symbols go further. The IVR placeholder quote has already
        // been updated above.
        boolean checkIvr = DXSymbolUtil.isIvrSymbol(eventSymbol) && (event instanceof DxFeedNativeStreamer.TradeBaseAdapter);
        if (!checkIvr)
            return;
        final String rootSymbol = DXSymbolUtil.parseFromIvrSymbol(eventSymbol);
        DxFeedNativeStreamer.TradeBaseAdapter tradeEvent = (DxFeedNativeStreamer.TradeBaseAdapter) event;
        // Stops when parsing gives back the same symbol, so a quote is never treated as its own
        // root.
        if (rootSymbol.equals(eventSymbol))
            return;
        Quote rootQuote = symbolToQuoteCache.get(rootSymbol);
        // A missing root, or one that is not an UnderlyingQuote, fails this check and leaves
        // nothing changed.
        if (!(rootQuote instanceof UnderlyingQuote))
            return;
        UnderlyingQuote underlying = (UnderlyingQuote) rootQuote;
        // The trade price is read as a percentage value. For example, a price of 35 becomes
        // Percent.fromPercentage(35).
        underlying.setImpliedVolatilityRank(Percent.fromPercentage(tradeEvent.getPrice()));
    }

    /**
     * Manual pause. A later connection state change can resume or pause the queue again.
     */
    public void pause() {
        stockQuotesSubscribe.pause();
    }

    public void resume() {
        stockQuotesSubscribe.resume();
    }

    //======================================================================
    //    BaseQuoteService implementation
    //======================================================================

    @Override
    public <T extends UnderlyingQuote> void subscribeToStockData(Collection<T> quotes) {
        // Only enqueues the quotes. The real subscribe happens when the debounce queue flushes
        // while resumed.
        stockQuotesSubscribe.add(quotes);
    }

    /**
     * Does nothing, so futures quote subscriptions stay in place.
     */
    @Override
    public void unsubscribeFuturesQuote(FuturesQuote quote) {

    }

    /**
     * Does nothing, so stock quote subscriptions stay in place.
     */
    @Override
    public void unsubscribeStockQuotes(Collection<StockQuote> quotes) {

    }
}

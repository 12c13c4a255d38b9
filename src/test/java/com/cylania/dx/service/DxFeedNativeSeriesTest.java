/*
 * Tests the dxFeed candle series and quote services without a network. A dynamic proxy stands in
 * for the streamer, records candle subscription symbols, and captures the candle listener the
 * service registers. The candle test then pushes CandleEvent lists straight into that listener.
 * The quote tests call DxFeedNativeQuoteService.handleMarketEvent with anonymous adapter events
 * and a map from symbol to Quote, then read the updated quotes.
 */
package com.cylania.dx.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cylania.dx.model.CandleEvent;
import com.cylania.dx.model.ChartTimeAggregation;
import com.cylania.dx.model.ChartTimePeriod;
import com.cylania.dx.model.DXTimeSeriesSubscription;
import com.cylania.dx.net.DxFeedNativeStreamer;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.trade.model.Candlestick;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.util.RequestState;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tasty.common.Percent;

/**
 * Candle series and quote events coming from the dxFeed streamer.
 */
public class DxFeedNativeSeriesTest {

    /**
     * This list mirrors the live candle subscriptions: subscribing adds a symbol and unsubscribing
     * removes it.
     */
    private final List<String> candleSubscriptions = new ArrayList<>();
    /**
     * Null until the service registers its listener through the proxy; the test then calls handle
     * on it.
     */
    private DxFeedNativeStreamer.CandleEventListener candleListener;

    /**
     * Records candle subscriptions and keeps the candle listener; every other call does nothing.
     */
    private final DxFeedNativeStreamer streamer = (DxFeedNativeStreamer) Proxy.newProxyInstance(
            DxFeedNativeStreamer.class.getClassLoader(), new Class<?>[] {DxFeedNativeStreamer.class},
            (proxy, method, args) -> {
                // Calls are routed by method name. Subscribing and unsubscribing report
                // RequestState.success(), and every other method returns null.
                switch (method.getName()) {
                    case "setCandleEventListener":
                        candleListener = (DxFeedNativeStreamer.CandleEventListener) args[0];
                        return null;
                    case "subscribeToCandleData":
                        candleSubscriptions.add((String) args[0]);
                        return RequestState.success();
                    case "unsubscribeFromCandleData":
                        candleSubscriptions.remove((String) args[0]);
                        return RequestState.success();
                    default:
                        return null;
                }
            });

    /**
     * Builds an event with only symbol, index, time (milliseconds) and close set.
     */
    private static CandleEvent candle(String symbol, long index, long time, double close) {
        CandleEvent event = new CandleEvent();
        event.setEventSymbol(symbol);
        event.setIndex(index);
        event.setTime(new Date(time));
        event.setClose(close);
        return event;
    }

    @Test
    public void candlesBeforeTheStartAreDroppedAndARepeatedIndexReplacesItsBar() {
        DxFeedNativeCandleSeriesService service = new DxFeedNativeCandleSeriesService(streamer);
        Security spy = Security.stock("SPY");
        DXTimeSeriesSubscription series = service.createSubscription(spy, ChartTimeAggregation.FIVE_MINUTES, ChartTimePeriod.ONE_DAY);
        // The same security, aggregation and period give back the same subscription object, and
        // the proxy records only one subscribe call.
        assertSame(series, service.createSubscription(spy, ChartTimeAggregation.FIVE_MINUTES, ChartTimePeriod.ONE_DAY));
        assertEquals(Arrays.asList(series.getEventSymbol()), candleSubscriptions);

        String symbol = series.getEventSymbol();
        long start = series.getStartTimeMillis();
        // Index 1 lies one minute before the start and is dropped. Index 2 at exactly the start is
        // kept, so the start time counts as part of the series. Index 3 is kept, and the event
        // with another symbol is ignored.
        candleListener.handle(Arrays.asList(
                candle(symbol, 1, start - 60_000, 1.0),
                candle(symbol, 2, start, 2.0),
                candle(symbol, 3, start + 300_000, 3.0),
                candle("QQQ{=5m}", 4, start, 4.0)));
        // A second event with index 3 replaces that bar instead of adding one, leaving two bars
        // with closes 2.0 and 3.5.
        candleListener.handle(Arrays.asList(candle(symbol, 3, start + 300_000, 3.5)));

        List<Candlestick> bars = series.getData();
        assertEquals(2, bars.size());
        assertEquals(2.0, bars.get(0).getClose(), 0);
        assertEquals(3.5, bars.get(1).getClose(), 0);

        // The first remove succeeds and unsubscribes. The second returns false because the series
        // is already gone.
        assertTrue(service.removeSubscription(series));
        assertFalse(service.removeSubscription(series));
        assertTrue(candleSubscriptions.isEmpty());
    }

    @Test
    public void quoteEventKeepsTheOldPriceForNaNButAlwaysTakesTheSize() {
        StockQuote quote = new StockQuote(Security.stock("SPY"));
        quote.setBid(450);
        // The bid price is NaN while the bid size is 7. The asserts show the old bid of 450
        // survives, while the ask of 451 and both sizes are taken.
        DxFeedNativeStreamer.QuoteAdapter event = new DxFeedNativeStreamer.QuoteAdapter() {
            @Override public double getBidPrice() { return Double.NaN; }
            @Override public long getBidSize() { return 7; }
            @Override public double getAskPrice() { return 451; }
            @Override public long getAskSize() { return 9; }
            @Override public String getEventSymbol() { return "SPY"; }
        };
        Map<String, Quote> quotes = new HashMap<>();
        quotes.put("SPY", quote);

        DxFeedNativeQuoteService.handleMarketEvent(event, quotes);

        assertEquals(450, quote.getBid(), 0);
        assertEquals(451, quote.getAsk(), 0);
        assertEquals(7, quote.getBidSize());
        assertEquals(9, quote.getAskSize());
    }

    @Test
    public void impliedVolatilityRankTradeUpdatesTheRootQuote() {
        StockQuote root = new StockQuote(Security.stock("SPY"));
        // The implied volatility rank has its own symbol, derived from the root symbol, and both
        // quotes must be in the map.
        String ivrSymbol = DXSymbolUtil.toIvrSymbol("SPY");
        StockQuote ivr = new StockQuote(Security.stock(ivrSymbol));
        Map<String, Quote> quotes = new HashMap<>();
        quotes.put("SPY", root);
        quotes.put(ivrSymbol, ivr);

        // A trade priced 35 on that symbol sets that quote's last price to 35, and it also sets
        // the root quote's implied volatility rank to 35 percent.
        DxFeedNativeQuoteService.handleMarketEvent(new DxFeedNativeStreamer.TradeBaseAdapter() {
            @Override public double getPrice() { return 35; }
            @Override public long getSize() { return 0; }
            @Override public long getDayVolume() { return 0; }
            @Override public String getEventSymbol() { return ivrSymbol; }
        }, quotes);

        assertEquals(35, ivr.getLast(), 0);
        assertEquals(Percent.fromPercentage(35), root.getImpliedVolatilityRank());
    }
}

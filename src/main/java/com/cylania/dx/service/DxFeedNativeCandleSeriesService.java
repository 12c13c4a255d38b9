/*
 * Same candle subscription bookkeeping as DxCandleSeriesService, but driven by
 * DxFeedNativeStreamer and its candle event listener. Subscriptions are keyed by
 * DxCandleSeriesService.toEventSymbol and deduplicated on that key. Incoming candles for known
 * symbols are converted with DxCandleSeriesService.toCandlestick, grouped per symbol, and filtered
 * so that none earlier than the subscription's start time is appended. Removal and resubscription
 * follow the same order of steps as the other candle service.
 */
package com.cylania.dx.service;

import com.cylania.dx.model.CandleEvent;
import com.cylania.dx.model.ChartTimeAggregation;
import com.cylania.dx.model.ChartTimePeriod;
import com.cylania.dx.model.DXTimeSeriesSubscription;
import com.cylania.dx.net.DxFeedNativeStreamer;
import com.cylania.trade.model.Candlestick;
import com.cylania.trade.model.Security;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;

@Reusable
public class DxFeedNativeCandleSeriesService implements CandleSeriesService {

    //============================================================
    //    INSTANCE MEMBERS
    //============================================================

    private final Map<String, DXTimeSeriesSubscription> subscriptions = new HashMap<>();
    private final DxFeedNativeStreamer quoteStreamer;

    @Inject
    public DxFeedNativeCandleSeriesService(DxFeedNativeStreamer quoteStreamer) {
        this.quoteStreamer = quoteStreamer;
        // The listener reads the subscriptions map, so candles only reach subscriptions that exist
        // when the batch arrives.
        quoteStreamer.setCandleEventListener(events -> {
            Map<String, List<Candlestick>> eventCandles = new LinkedHashMap<>();
            for (CandleEvent candleEvent : events) {
                String eventSymbol = candleEvent.getEventSymbol();
                DXTimeSeriesSubscription candleSeries = subscriptions.get(eventSymbol);
                // Candles for symbols that have no subscription are dropped before any conversion.
                if (candleSeries == null)
                    continue;
                eventCandles.computeIfAbsent(eventSymbol, k->new ArrayList<>()).add(DxCandleSeriesService.toCandlestick(candleEvent));
            }
            for (Map.Entry<String, List<Candlestick>> entry : eventCandles.entrySet()) {
                DXTimeSeriesSubscription subscription = subscriptions.get(entry.getKey());
                // Drops candles that end before the subscription's start. For example, with a
                // start of 1000, candles at 900 and 1000 keep only the one at 1000. A group that
                // filters down to empty is still passed to appendUnique.
                List<Candlestick> candlesticks = entry.getValue().stream().filter(c->c.getTimestampMillis() >= subscription.getStartTimeMillis()).collect(Collectors.toList());
                subscription.getData().appendUnique(candlesticks);
            }
        });
    }

    //======================================================================
    //    methods
    //======================================================================

    @Override
    public DXTimeSeriesSubscription createSubscription(Security security, ChartTimeAggregation aggregation, ChartTimePeriod chartTimePeriod) {
        // Uses the same key format as DxCandleSeriesService, so incoming event symbols match
        // stored keys.
        final String eventSymbol = DxCandleSeriesService.toEventSymbol(security, aggregation);
        DXTimeSeriesSubscription candleSeries = subscriptions.get(eventSymbol);
        if (candleSeries != null) {
            return candleSeries;
        }

        long startTimeMillis = chartTimePeriod.toStartTime(System.currentTimeMillis());
        RequestState requestState = quoteStreamer.subscribeToCandleData(eventSymbol, startTimeMillis);
        // No chart period is recorded on this path, so the last constructor argument is null.
        candleSeries = new DXTimeSeriesSubscription(eventSymbol, security, aggregation, chartTimePeriod, startTimeMillis, requestState, null);
        subscriptions.put(eventSymbol, candleSeries);
        return candleSeries;
    }

    @Override
    public boolean removeSubscription(DXTimeSeriesSubscription candleSeries) {

        String eventSymbol = candleSeries.getEventSymbol();
        if (!subscriptions.containsKey(eventSymbol)) {
            return false;
        }

        // Unsubscribes with the start time of the object passed in, then drops the key.
        quoteStreamer.unsubscribeFromCandleData(eventSymbol, candleSeries.getStartTimeMillis());
        subscriptions.remove(eventSymbol);
        return true;
    }

    @Override
    public void resubscribeToCandleData() {
        for (Map.Entry<String, DXTimeSeriesSubscription> entry : subscriptions.entrySet()) {
            DXTimeSeriesSubscription value = entry.getValue();
            String key = entry.getKey();
            long startTimeMillis = value.getChartTimePeriod().toStartTime(System.currentTimeMillis());
            RequestState requestState = quoteStreamer.subscribeToCandleData(key, startTimeMillis);
            RequestState existingRequestState = value.getSubscriptionRequestState();
            // Callers keep the original RequestState. It is reset here and later follows the new
            // request once that request completes.
            existingRequestState.resetRequestState();
            requestState.addCompleteListener(other -> existingRequestState.syncWithAnotherRequest(other));
        }
    }
}

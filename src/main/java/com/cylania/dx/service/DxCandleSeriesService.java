/*
 * Manages candle subscriptions on a DXFeedStreamer, one per event symbol made of the security's
 * feed symbol and the aggregation interval. createSubscription returns the subscription already
 * stored under that key, or subscribes from a start time derived from the chart period and stores
 * the result. Incoming TIME_SERIES_DATA events are grouped by event symbol and appended, without
 * duplicates, to the matching subscription's data. removeSubscription unsubscribes and drops the
 * key, and resubscribeToCandleData sends the subscribe request again for every stored entry. The
 * static helpers are also used by DxFeedNativeCandleSeriesService.
 */
package com.cylania.dx.service;

import com.cylania.dx.model.CandleEvent;
import com.cylania.dx.model.ChartTimeAggregation;
import com.cylania.dx.model.ChartTimePeriod;
import com.cylania.dx.model.DXTimeSeriesSubscription;
import com.cylania.dx.net.DXFeedStreamer;
import com.cylania.dx.net.DxDataType;
import com.cylania.dx.net.eventSchema.CandleSchema;
import com.cylania.dx.net.eventSchema.DataEvent;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.trade.model.Candlestick;
import com.cylania.trade.model.Security;
import com.cylania.ui.model.PriceHistoryChartPeriod;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@Reusable
public class DxCandleSeriesService implements CandleSeriesService {

    /**
     * Orders candlesticks oldest first by their getTimestamp value.
     */
    public static final Comparator<Candlestick> TIMESTAMP_ASC = Comparator.comparing(Candlestick::getTimestamp);
    private final DXFeedStreamer dxFeedStreamer;

    @Override
    public DXTimeSeriesSubscription createSubscription(Security security, ChartTimeAggregation aggregation, ChartTimePeriod chartTimePeriod) {
        return createSubscription(security, aggregation, chartTimePeriod, null);
    }

    /**
     * Deduplicates by event symbol only. A second call for the same security and aggregation
     * returns the first subscription even when chartTimePeriod differs, so the start time and
     * period from the first call stay in effect.
     */
    private DXTimeSeriesSubscription createSubscription(Security security, ChartTimeAggregation aggregation, ChartTimePeriod chartTimePeriod, PriceHistoryChartPeriod chartPeriod) {
        final String eventSymbol = toEventSymbol(security, aggregation);
        DXTimeSeriesSubscription candleSeries = subscriptions.get(eventSymbol);
        if (candleSeries != null) {
            return candleSeries;
        }

        // The start time is computed from the current clock, so two otherwise equal subscriptions
        // created at different times begin at different points.
        long startTimeMillis = chartTimePeriod.toStartTime(System.currentTimeMillis());
        RequestState requestState = dxFeedStreamer.subscribeToCandleData(eventSymbol, startTimeMillis);
        candleSeries = new DXTimeSeriesSubscription(eventSymbol, security, aggregation, chartTimePeriod, startTimeMillis, requestState, chartPeriod);
        // The subscription is stored only after the streamer request is made. Candle events are
        // dropped by handleDataEvent until this key is present.
        subscriptions.put(eventSymbol, candleSeries);
        return candleSeries;
    }

    //============================================================
    //    INSTANCE MEMBERS
    //============================================================

    private final Map<String, DXTimeSeriesSubscription> subscriptions = new HashMap<>();

    @Inject
    public DxCandleSeriesService(DXFeedStreamer dxFeedStreamer) {
        this.dxFeedStreamer = dxFeedStreamer;
        // From here on, every TIME_SERIES_DATA event from the streamer is routed to this
        // instance's subscriptions.
        dxFeedStreamer.registerDataServiceObserver(DxDataType.TIME_SERIES_DATA, e->handleDataEvent(e));
    }

    /**
     * Candles for symbols with no subscription are skipped. The LinkedHashMap keeps symbols in
     * first-seen order and candles in event order, so each subscription gets one appendUnique call
     * per event. For example, events A1, B1, A2 produce A:[A1, A2] and then B:[B1].
     */
    private void handleDataEvent(DataEvent event) {
        List<CandleEvent> candleEvents = ((CandleSchema) event.getEventSchema()).createCandleEvents(event.getData());
        Map<String, List<Candlestick>> eventCandles = new LinkedHashMap<>();
        for (CandleEvent candleEvent : candleEvents) {
            String eventSymbol = candleEvent.getEventSymbol();
            DXTimeSeriesSubscription candleSeries = subscriptions.get(eventSymbol);
            if (candleSeries == null) {
                continue;
            }
            List<Candlestick> candlesticks = eventCandles.get(eventSymbol);
            if (candlesticks == null) {
                candlesticks = new ArrayList<>();
                eventCandles.put(eventSymbol, candlesticks);
            }
            candlesticks.add(toCandlestick(candleEvent));
        }
        for (Map.Entry<String, List<Candlestick>> entry : eventCandles.entrySet()) {
            // This key was added only after a successful lookup in the first loop and nothing runs
            // in between, so the lookup finds a subscription.
            DXTimeSeriesSubscription subscription = subscriptions.get(entry.getKey());
            List<Candlestick> candlesticks = entry.getValue();
            subscription.getData().appendUnique(candlesticks);
        }
    }


    //======================================================================
    //    static utility methods
    //======================================================================

    public static ChartTimeAggregation toAggregation(PriceHistoryChartPeriod period, boolean fine) {
        // Picks the candle size from the chart period. For example, DAY gives ONE_MINUTE when fine
        // is true and FIVE_MINUTES when it is false. Any period without its own case, including
        // null-free values not listed, falls to DAY or WEEK.
        switch (period) {
            case DAY:
                return fine? ChartTimeAggregation.ONE_MINUTE : ChartTimeAggregation.FIVE_MINUTES;
            case MONTH:
                return fine? ChartTimeAggregation.ONE_HOUR : ChartTimeAggregation.DAY;
            case FIVE_YEAR:
                return fine? ChartTimeAggregation.WEEK : ChartTimeAggregation.MONTH;
            default:
                return fine? ChartTimeAggregation.DAY : ChartTimeAggregation.WEEK;
        }
    }

    /**
     * Copies the fields one to one. The timestamp argument is the event's index, not its time; the
     * time is passed separately.
     */
    static Candlestick toCandlestick(CandleEvent candleEvent) {
        double c = candleEvent.getClose();
        double h = candleEvent.getHigh();
        double l = candleEvent.getLow();
        double o = candleEvent.getOpen();
        long v = candleEvent.getVolume();
        Date time = candleEvent.getTime();
        long timestamp = candleEvent.getIndex();
        return new Candlestick(c, h, l, o, v, time, timestamp);
    }

    /**
     * For a security whose feed symbol is S and an aggregation whose interval is I, the result is
     * "S{=I}". Both candle services use this as the subscription key.
     */
    public static String toEventSymbol(Security security, ChartTimeAggregation aggregation) {
        return DXSymbolUtil.toSymbol(security) + "{=" + aggregation.getInterval() + '}';
    }

    //======================================================================
    //    methods
    //======================================================================

    @Override
    public boolean removeSubscription(DXTimeSeriesSubscription candleSeries) {

        // The lookup is by event symbol, so a different subscription object with the same key
        // still removes the stored entry. The unsubscribe request uses the start time of the
        // object passed in.
        String eventSymbol = candleSeries.getEventSymbol();
        if (!subscriptions.containsKey(eventSymbol)) {
            return false;
        }

        // The streamer is unsubscribed before the key is removed. Events that arrive after removal
        // are dropped by handleDataEvent.
        dxFeedStreamer.unsubscribeFromCandleData(eventSymbol, candleSeries.getStartTimeMillis());
        subscriptions.remove(eventSymbol);
        return true;
    }

    @Override
    public void resubscribeToCandleData() {
        for (Map.Entry<String, DXTimeSeriesSubscription> entry : subscriptions.entrySet()) {
            DXTimeSeriesSubscription value = entry.getValue();
            String key = entry.getKey();
            // A fresh start time is computed from the current clock for each request. The
            // subscription's stored start time is left as it was.
            long startTimeMillis = value.getChartTimePeriod().toStartTime(System.currentTimeMillis());
            RequestState requestState = dxFeedStreamer.subscribeToCandleData(key, startTimeMillis);
            RequestState existingRequestState = value.getSubscriptionRequestState();
            // The existing RequestState that callers already hold is reset, and it is later synced
            // from the new request when that request completes. Holders therefore see the state go
            // back to pending and then follow the new request, without needing a new object.
            existingRequestState.resetRequestState();
            requestState.addCompleteListener(other -> existingRequestState.syncWithAnotherRequest(other));
        }
    }
}

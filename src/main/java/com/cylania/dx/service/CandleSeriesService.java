package com.cylania.dx.service;

import com.cylania.dx.model.ChartTimeAggregation;
import com.cylania.dx.model.ChartTimePeriod;
import com.cylania.dx.model.DXTimeSeriesSubscription;
import com.cylania.trade.model.Security;

/**
 * Service that owns candle subscriptions keyed by event symbol, so at most one live subscription
 * exists per security and candle size.
 */
public interface CandleSeriesService {

    /**
     * Creates a candle subscription for the given security
     * @param security Security to get candle data for
     * @param aggregation size of candles
     * @param chartTimePeriod time period to get data for
     * @return the {@link DXTimeSeriesSubscription} that is described by the parameters
     */
    DXTimeSeriesSubscription createSubscription(Security security, ChartTimeAggregation aggregation, ChartTimePeriod chartTimePeriod);

    /**
     * stops listening for candle events on the given {@link DXTimeSeriesSubscription}
     * @param candleSeries to unsubscribe
     * @return true if the candle series was previously being listened to.
     */
    boolean removeSubscription(DXTimeSeriesSubscription candleSeries);

    /**
     * Subscribes again to candle data for every existing subscription.
     */
    void resubscribeToCandleData();
}

/*
 * Holds the parameters of one price-history subscription (symbol, security, bar size, period and
 * start time) along with the map of candlesticks for it. Every parameter is final and set once in
 * the constructor; the candlestick map is created here and shared through getData.
 */
package com.cylania.dx.model;

import androidx.annotation.NonNull;

import com.cylania.trade.model.Candlestick;
import com.cylania.trade.model.Security;
import com.cylania.ui.model.PriceHistoryChartPeriod;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;
import com.cylania.util.RequestState;

import java.util.Date;

public class DXTimeSeriesSubscription {
	/**
	 * Keys each candlestick by its getIndex value, so candles with the same index share one key.
	 */
	private final ArrayProxyMap<Long, Candlestick> data = new ArrayProxyMap<>(Candlestick.class, new KeyAccessor<Long, Candlestick>() {
		@Override
		public Long get(Candlestick item) {
			return item.getIndex();
		}

		@Override
		public void set(Candlestick item, Long key) {
			// Keys are only read from the item; setting a key through the map throws.
			throw new UnsupportedOperationException();
		}
	}, ArrayProxyMap.noCreator());

	private final String eventSymbol;
	private final Security security;
	/**
	 * Built once from startTimeMillis, so both start-time getters describe the same instant.
	 */
	private final Date startTime;
	private final long startTimeMillis;
	private final RequestState subscriptionRequestState;
	private final PriceHistoryChartPeriod period;
	private final ChartTimeAggregation chartTimeAggregation;
	private final ChartTimePeriod chartTimePeriod;

	/**
	 * Takes the bar size and period both as feed enums and as a PriceHistoryChartPeriod, storing
	 * all of them unchanged.
	 */
	public DXTimeSeriesSubscription(
			String eventSymbol,
			Security security,
			ChartTimeAggregation chartTimeAggregation,
			ChartTimePeriod chartTimePeriod,
			long startTimeMillis,
			RequestState subscriptionRequestState,
			PriceHistoryChartPeriod period) {
		this.eventSymbol = eventSymbol;
		this.security = security;
		this.startTime = new Date(startTimeMillis);
		this.startTimeMillis = startTimeMillis;
		this.subscriptionRequestState = subscriptionRequestState;
		this.chartTimeAggregation = chartTimeAggregation;
		this.chartTimePeriod = chartTimePeriod;
		this.period = period;
	}

	@NonNull
	public ChartTimeAggregation getChartTimeAggregation() {
		return chartTimeAggregation;
	}

	@NonNull
	public ChartTimePeriod getChartTimePeriod() {
		return chartTimePeriod;
	}

	public ArrayProxyMap<Long, Candlestick> getData() { return data; }
	public String getEventSymbol() { return eventSymbol; }
	public PriceHistoryChartPeriod getPeriod() { return period; }
	public Security getSecurity() { return security; }
	public Date getStartTime() { return startTime; }
	public long getStartTimeMillis() { return startTimeMillis; }
	public RequestState getSubscriptionRequestState() { return subscriptionRequestState; }

}

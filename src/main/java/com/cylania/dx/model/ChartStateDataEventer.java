/*
 * Raises a ChartDataEvent when the chart's candle data source is replaced or candles are added to
 * it. It follows ChartState.subscriptionProperty and points a BouleArrayObserver at the
 * subscription's data array. Each event it builds carries that array, which is null when there is
 * no subscription. tearDown detaches both the subscription listener and the observer.
 */
package com.cylania.dx.model;

import com.cylania.boule.BouleArray;
import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.trade.model.Candlestick;
import com.cylania.ui.manager.BaseChangedEventer;

import java.util.List;

public class ChartStateDataEventer extends BaseChangedEventer<ChartStateDataEventer.ChartDataEvent>
		implements TearDownable
{
	private final BouleArrayObserver.Callback<Candlestick> callback = new BouleArrayObserver.Callback<Candlestick>()
	{
		@Override
		public void addedItems(List<Candlestick> items, int startIndex, int count)
		{
			ChartStateDataEventer.this.trigger();
		}

		// Removals raise no event; only additions and source changes call trigger.
		@Override
		public void removedItems(List<Candlestick> items, int startIndex, int count)
		{
		}
	};

	private final BouleArrayObserver<Candlestick> arrayObserver = new BouleArrayObserver<>(callback);

	private final TearDownable subscriptionTearDown;

	ChartStateDataEventer(ChartState chartState)
	{
		this.subscriptionTearDown = chartState.subscriptionProperty()
				.addSimpleListener(this::handleSubscriptionChange);

		// Called once directly, so an existing subscription is picked up and trigger runs without
		// waiting for a change.
		handleSubscriptionChange(chartState.getSubscription());
	}

	private void handleSubscriptionChange(DXTimeSeriesSubscription subscription)
	{
		arrayObserver.setSource((subscription == null) ? null : subscription.getData());
		trigger();
	}

	public BouleArray<Candlestick> getData()
	{
		return arrayObserver.getSource();
	}

	@Override
	protected ChartDataEvent createEvent()
	{
		return new ChartDataEvent(this, arrayObserver.getSource());
	}

	@Override
	public void tearDown()
	{
		this.subscriptionTearDown.tearDown();
		this.arrayObserver.tearDown();
	}

	public static class ChartDataEvent extends Event
	{
		/**
		 * Every ChartDataEvent shares this single key, the class name.
		 */
		private static final Key KEY = () -> ChartDataEvent.class.getName();

		private final BouleArray<Candlestick> chartData;

		public ChartDataEvent(Object source, BouleArray<Candlestick> chartData)
		{
			super(source, KEY);
			this.chartData = chartData;
		}

		public BouleArray<Candlestick> getChartData()
		{
			return chartData;
		}
	}
}

/*
 * Holds the chart's selected security, time aggregation and time period as observable properties,
 * and keeps a candle subscription from CandleSeriesService in step with them. A change of
 * aggregation or period runs a check that may move the other one to a value giving an acceptable
 * bar count. A change of any of the three schedules updateSubscription through a 500 ms run-loop
 * debounce, which drops the old subscription and creates a new one. Tear-down stops the updater
 * and removes and clears the current subscription.
 */
package com.cylania.dx.model;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleNonNullProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleUtil;
import com.cylania.dx.service.CandleSeriesService;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Security;

import java.util.function.LongSupplier;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

public class ChartState extends BouleObject
{
	/**
	 * Clock read when adjusting aggregation or period; the package-private constructor lets a
	 * fixed value be supplied.
	 */
	private final LongSupplier getNow;
	private final RunLoop runLoop;
	private final CandleSeriesService candleSeriesService;

	private final BouleProperty<Security> security = new BouleProperty<>(this, Property.security);
	/**
	 * Start at FIVE_MINUTES and FIVE_DAYS rather than null.
	 */
	private final BouleProperty<ChartTimeAggregation> aggregation =
			new BouleNonNullProperty<>(this, Property.aggregation, ChartTimeAggregation.FIVE_MINUTES);
	private final BouleProperty<ChartTimePeriod> period =
			new BouleNonNullProperty<>(this, Property.period, ChartTimePeriod.FIVE_DAYS);
	/**
	 * Only this class sets these; callers get the read-only views.
	 */
	private final BouleReadOnlyWrapperProperty<DXTimeSeriesSubscription> subscription =
			new BouleReadOnlyWrapperProperty<>(this, Property.subscription);
	private final BouleReadOnlyWrapperProperty<DxInstrumentProfile> instrumentProfile =
			new BouleReadOnlyWrapperProperty<>(this, Property.instrumentProfile);

	private final RunLoopUpdater subscriptionUpdater;

	@Inject
	public ChartState(RunLoop runLoop, CandleSeriesService candleSeriesService)
	{
		this(System::currentTimeMillis, runLoop, candleSeriesService);
	}

	ChartState(LongSupplier getNow, RunLoop runLoop, CandleSeriesService candleSeriesService)
	{
		this.getNow = getNow;
		this.runLoop = runLoop;
		this.candleSeriesService = candleSeriesService;

		// One change can set the other property, whose listener then checks back. The chain
		// normally stops there, because determineNext* returns null once the current pair already
		// validates.
		aggregation.addSimpleListener(this::handleAggregationChange);
		period.addSimpleListener(this::handlePeriodChange);

		// Debouncing lets a burst of changes, such as an aggregation change that also moves the
		// period, produce one new subscription instead of several.
		this.subscriptionUpdater = RunLoopUpdater.wrap(runLoop.debounce(500, this::updateSubscription))
				.on(security)
				.on(aggregation)
				.on(period);

		registerForTearDown(subscriptionUpdater);
		// Removes the live subscription from the service and clears the property, so the state
		// keeps no old data.
		registerForTearDown(() -> {
			unsubscribe();
			setSubscription(null);
		});

		// Not routed through the debounce.
		security.addSimpleListener(security -> setInstrumentProfile(DxInstrumentProfile.createFor(security)));
	}

	enum Property implements Key
	{
		security,
		aggregation,
		period,
		subscription,
		instrumentProfile
	}

	/**
	 * Walks ChartTimeAggregation.LIST from the preferred entry. NO_BARS steps to the previous
	 * entry, TOO_MANY_BARS to the next, and any other verdict stops the walk. It returns the
	 * stopping entry only if that differs from the start. It returns null if the start already
	 * passes, if the preference is absent (indexOf gives -1, so the loop never runs), or if the
	 * walk runs off either end. Example: TOO_MANY_BARS at index 3 and acceptable at index 4
	 * returns entry 4.
	 */
	static ChartTimeAggregation determineNextAggregation(final ChartTimePeriod timePeriod,
			final ChartTimeAggregation preferredAggregation, long now)
	{
		// determine how ChartTimeAggregation should change
		int selectedIndex = ChartTimeAggregation.LIST.indexOf(preferredAggregation);
		int firstIndex = selectedIndex;
		ChartTimeAggregation result = null;

		while (selectedIndex >= 0 && selectedIndex < ChartTimeAggregation.LIST.size())
		{
			ChartTimeAggregation aggregation = ChartTimeAggregation.LIST.get(selectedIndex);

			ChartTimeFrameValidation validation = ChartTimeFrameValidation.validate(aggregation, timePeriod, now);
			if (validation == ChartTimeFrameValidation.NO_BARS)
			{
				// go lower
				selectedIndex--;
			}
			else if (validation == ChartTimeFrameValidation.TOO_MANY_BARS)
			{
				// go higher
				selectedIndex++;
			}
			else
			{
				if (selectedIndex != firstIndex && selectedIndex >= 0)
				{
					result = ChartTimeAggregation.LIST.get(selectedIndex);
				}
				break;
			}
		}

		return result;
	}

	/**
	 * Same walk over ChartTimePeriod.LIST with the aggregation fixed, except that each step skips
	 * periods whose getCount() is 1. NO_BARS moves to a higher index and TOO_MANY_BARS to a lower
	 * one. Example: TOO_MANY_BARS at index 2, entry 1 with count 1 and entry 0 with count 2 lands
	 * on entry 0.
	 */
	static ChartTimePeriod determineNextPeriod(final ChartTimeAggregation aggregation,
			final ChartTimePeriod preferredPeriod, long now)
	{
		// determine how ChartTimePeriod should change
		int selectedIndex = ChartTimePeriod.LIST.indexOf(preferredPeriod);
		int firstIndex = selectedIndex;
		ChartTimePeriod result = null;

		while (selectedIndex >= 0 && selectedIndex < ChartTimePeriod.LIST.size())
		{
			ChartTimePeriod period = ChartTimePeriod.LIST.get(selectedIndex);

			ChartTimeFrameValidation validation = ChartTimeFrameValidation.validate(aggregation, period, now);
			if (validation == ChartTimeFrameValidation.NO_BARS)
			{
				// select the next non-single valued period
				do
				{
					selectedIndex++;
				} while (selectedIndex < ChartTimePeriod.LIST.size()
						&& selectedIndex > -1
						&& ChartTimePeriod.LIST.get(selectedIndex).getCount() == 1);
			}
			else if (validation == ChartTimeFrameValidation.TOO_MANY_BARS)
			{
				// select the previous non-single valued period
				selectedIndex--;
				while (selectedIndex >= 0 && ChartTimePeriod.LIST.get(selectedIndex).getCount() == 1)
				{
					selectedIndex--;
				}
			}
			else
			{
				if (selectedIndex != firstIndex && selectedIndex >= 0)
				{
					result = ChartTimePeriod.LIST.get(selectedIndex);
				}
				break;
			}
		}

		return result;
	}

	private void handleAggregationChange(ChartTimeAggregation timeAggregation)
	{
		// The current period is kept when it already suits the new aggregation; only a non-null
		// result is applied.
		ChartTimePeriod nextPeriod = determineNextPeriod(timeAggregation, getPeriod(), getNow.getAsLong());
		if (nextPeriod != null)
		{
			setPeriod(nextPeriod);
		}
	}

	private void handlePeriodChange(ChartTimePeriod period)
	{
		ChartTimeAggregation nextAggregation = determineNextAggregation(period, getAggregation(), getNow.getAsLong());
		if (nextAggregation != null)
		{
			setAggregation(nextAggregation);
		}
	}

	private void setInstrumentProfile(DxInstrumentProfile profile)
	{
		this.instrumentProfile.set(profile);
	}

	private void setSubscription(DXTimeSeriesSubscription subscription)
	{
		this.subscription.set(subscription);
	}

	private void unsubscribe()
	{
		DXTimeSeriesSubscription subscription = getSubscription();
		if (subscription != null)
		{
			candleSeriesService.removeSubscription(subscription);
		}
	}

	private void updateSubscription()
	{
		// The old subscription is released before the new one is requested; with no security, the
		// property becomes null.
		unsubscribe();

		Security security = getSecurity();
		setSubscription(security == null ? null
				: candleSeriesService.createSubscription(security, getAggregation(), getPeriod()));
	}

	@NonNull
	public BouleProperty<ChartTimeAggregation> aggregationProperty()
	{
		return aggregation;
	}

	@NonNull
	public ChartStateDataEventer createDataEventer()
	{
		return new ChartStateDataEventer(this);
	}

	@NonNull
	public ChartTimeAggregation getAggregation()
	{
		return aggregation.get();
	}

	public DxInstrumentProfile getInstrumentProfile()
	{
		return instrumentProfile.get();
	}

	@NonNull
	public ChartTimePeriod getPeriod()
	{
		return period.get();
	}

	public Security getSecurity()
	{
		return security.get();
	}

	public DXTimeSeriesSubscription getSubscription()
	{
		return subscription.get();
	}

	@NonNull
	public ReadOnlyProperty<DxInstrumentProfile> instrumentProfileProperty()
	{
		return instrumentProfile.getReadOnlyProperty();
	}

	/**
	 * Copies the stored values into the properties first, then mirrors later changes back. These
	 * two sets can themselves trigger the cross-adjustments, and the returned tear-down removes
	 * only the two mirroring listeners.
	 */
	public TearDownable loadAndBindToPreference(ChartStatePreferences preferences)
	{
		setAggregation(preferences.getAggregation());
		setPeriod(preferences.getPeriod());

		return BouleUtil.multiTearDown(
				aggregation.addSimpleListener(preferences::setAggregation),
				period.addSimpleListener(preferences::setPeriod)
		);
	}

	@NonNull
	public BouleProperty<ChartTimePeriod> periodProperty()
	{
		return period;
	}

	@NonNull
	public BouleProperty<Security> securityProperty()
	{
		return security;
	}

	public void setAggregation(@NonNull ChartTimeAggregation aggregation)
	{
		this.aggregation.set(aggregation);
	}

	public void setPeriod(@NonNull ChartTimePeriod period)
	{
		this.period.set(period);
	}

	public void setSecurity(Security security)
	{
		this.security.set(security);
	}

	public ReadOnlyProperty<DXTimeSeriesSubscription> subscriptionProperty()
	{
		return subscription.getReadOnlyProperty();
	}

	/**
	 * Text that ChartTimeAggregation.parse cannot read leaves the aggregation unchanged.
	 */
	public void updateAggregation(String aggregation)
	{
		ChartTimeAggregation.parse(aggregation).ifPresent(this::setAggregation);
	}

	/**
	 * Unparseable text leaves the period unchanged.
	 */
	public void updatePeriod(String period)
	{
		ChartTimePeriod.parse(period).ifPresent(this::setPeriod);
	}
}

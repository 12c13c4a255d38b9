/*
 * Computes the figures shown for the order entry that OrderEntryManager currently holds: a
 * ProfitabilityResult, pop values for leg expiration and for 15, 30, 45 and 60 days, total and
 * beta-weighted delta, theta, vega, gamma, extrinsic value and max profit and loss explanation
 * text. Each figure sits in a field or Boule property whose setter notifies observers. All
 * recalculation goes through update, which a throttled run-loop callback invokes after changes on
 * the structure tracker, on the market tracker or on the current entry's limit price. update
 * either clears the figures or recomputes them with profitability first, because later steps read
 * that result.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.pop.PopService;
import com.cylania.pricing.ExtrinsicValueService;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.UnderlyingPositionEntriesMap;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.DeltaUtil;
import com.cylania.trade.util.GreekQuantityMultiplierUtil;
import com.cylania.trade.util.LiquidityPoolSymbolUtil;
import com.cylania.trade.util.ThetaUtil;
import com.cylania.ui.manager.BetaQuoteManager;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.zendebex.optiontheoretical.util.OptionGreek;

import dagger.Reusable;

import java.util.Map;
import java.util.function.ToDoubleFunction;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.common.util.Tuple;
import tasty.runloop.RunLoop;

@Reusable
public class OrderEntryStatisticsState extends BouleObject implements OrderEntryStateUpdater, OrderEntryProfitabilityState {

	/**
	 * Throttle interval passed to runLoop.throttle. It is static and non-final but read only in
	 * the constructor, so changing it affects only instances built afterwards.
	 */
	public static long TIMEOUT = 33;

	/**
	 * Field initializers, including totalGamma and totalVega declared near the end of the class,
	 * run before this body, so clearAll at the end can already reach every property.
	 */
	@Inject
	public OrderEntryStatisticsState(
			StructureChangedTracker structureChangedTracker,
			MarketChangedTracker marketChangeTracker,
			TradeSession tradeSession,
			RunLoop runLoop,
			ProfitabilityService profitabilityService,
			PopService popService,
			ExtrinsicValueService extrinsicValueService,
			BetaQuoteManager betaQuoteManager,
			OrderEntryManager orderEntryManager) {
		this.tradeSession = tradeSession;
		this.profitabilityService = profitabilityService;
		this.popService = popService;
		this.extrinsicValueService = extrinsicValueService;
		this.marketChangeTracker = marketChangeTracker;
		this.betaQuoteManager = betaQuoteManager;
		this.orderEntryManager = orderEntryManager;

		// The throttle limits how often update runs during bursts of tracker events. The wrapper
		// is subscribed to both trackers and scheduled once, so the first figures appear without
		// waiting for a change.
		runLoopUpdater = RunLoopUpdater.wrap(runLoop.throttle(TIMEOUT, this::update))
				.on(structureChangedTracker).on(marketChangeTracker);
		runLoopUpdater.schedule();

		// Follow the limit price of whichever order entry is current
		orderEntryManager.addObserver(OrderEntryManager.Property.orderEntry, (event) -> {
			// The replaced entry's limitPrice subscription is dropped before the new one is added,
			// so edits to an entry that is no longer current stop triggering recalculation. A null
			// on either side means there was no previous entry or there is no current one.
			if (event.getOldValue() != null) {
				runLoopUpdater.off((OrderEntry) event.getOldValue(), OrderEntry.Property.limitPrice);
			}
			if (event.getNewValue() != null) {
				runLoopUpdater.on((OrderEntry) event.getNewValue(), OrderEntry.Property.limitPrice);
			}
			// Scheduling after the swap recomputes for the new entry even if its limit price never
			// changes.
			runLoopUpdater.schedule();
		});

		// Starts from null pop values and NaN Greeks until the first scheduled update runs.
		clearAll();
	}

	/**
	 * Runs the profitability calculation against the account's underlying positions, then derives
	 * the pop map from that result. The map must hold all five PopExpiration keys read below,
	 * because a missing key makes getFirst throw NullPointerException. popInput comes from the
	 * same LEG_EXPIRATION entry that feeds pop.
	 */
	protected void calculatePop(final OrderEntry orderEntry, final Map<Security, Quote> quotesMap,
								UnderlyingPositionEntriesMap underlyingPositionEntriesMap, UnderlyingQuote underlyingQuote) {
		final ProfitabilityResult result =
				profitabilityService.calculateWithPositionMap(orderEntry, quotesMap, underlyingPositionEntriesMap);
		final Map<PopService.PopExpiration, Tuple<Percent, PopService.Input>> pops = popService.calcFromProfitabilityResultMap(result, orderEntry, underlyingQuote);
		// The result is stored before the pop setters run, and updatePLExplanations, called next
		// in update, reads it.
		setProfitabilityResult(result);
		setPop(pops.get(PopService.PopExpiration.LEG_EXPIRATION).getFirst());
		setPop15(pops.get(PopService.PopExpiration.FIFTEEN_DAYS).getFirst());
		setPop30(pops.get(PopService.PopExpiration.THIRTY_DAYS).getFirst());
		setPop45(pops.get(PopService.PopExpiration.FORTY_FIVE_DAYS).getFirst());
		setPop60(pops.get(PopService.PopExpiration.SIXTY_DAYS).getFirst());
		setPopInput(pops.get(PopService.PopExpiration.LEG_EXPIRATION).getSecond());
	}

	private final BouleReadOnlyWrapperProperty<ProfitabilityResult> profitabilityResult =
			new BouleReadOnlyWrapperProperty<>(this, OrderEntryProfitabilityState.Property.profitabilityResult);

	/**
	 * Shows "--" until the first updatePLExplanations call.
	 */
	private final BouleReadOnlyWrapperProperty<String> maxProfitExplanation =
			new BouleReadOnlyWrapperProperty<>(this, Property.maxProfitExplanation, "--");

	private final BouleReadOnlyWrapperProperty<String> maxLossExplanation =
			new BouleReadOnlyWrapperProperty<>(this, Property.maxLossExplanation, "--");

	private Percent pop;
	private Percent pop15;
	private Percent pop30;
	private Percent pop45;
	private Percent pop60;

	/**
	 * Returns NaN for an empty entry so delta reads as unavailable rather than zero; otherwise
	 * DeltaUtil sums the legs using the given quotes. It fetches the entry from OrderEntryManager
	 * itself instead of taking it as a parameter.
	 */
	private double calcTotalDelta(final Map<Security, Quote> quotesMap) {
		final OrderEntry orderEntry = getOrderEntry();

		if (OrderEntryUtil.isEmpty(orderEntry)) {
			return Double.NaN;
		}

		return DeltaUtil.calc(orderEntry.getLegs(), quotesMap);
	}

	public double getTotalDelta() {
		return this.totalDelta;
	}

	private void setMaxLossExplanation(String maxLossExplanation) {
		this.maxLossExplanation.set(maxLossExplanation);
	}

	private void setMaxProfitExplanation(String maxProfitExplanation) {
		this.maxProfitExplanation.set(maxProfitExplanation);
	}

	private void setProfitabilityResult(ProfitabilityResult profitabilityResult) {
		this.profitabilityResult.set(profitabilityResult);
	}

	/**
	 * The beta-weighted delta is derived from the freshly computed total and the underlying quote,
	 * so the two values stay in step.
	 */
	private void setTotalDeltaValues(double totalDelta, UnderlyingQuote underlyingQuote) {
		setTotalDelta(totalDelta);
		setTotalBetaWeightedDelta(betaQuoteManager.calcBetaWeightedDelta(totalDelta, underlyingQuote));
	}

	private void setTotalGamma(double totalGamma) {
		this.totalGamma.setValue(totalGamma);
	}

	private void setTotalVega(double totalVega) {
		this.totalVega.setValue(totalVega);
	}

	/**
	 * Max profit pairs CostEffect.CREDIT with getMaxGain, and max loss pairs DEBIT with
	 * getMaxLoss, both over the same profitability zones. Because it reads profitabilityResult, it
	 * must run after calculatePop has stored a non-null result.
	 */
	private void updatePLExplanations(OrderEntry orderEntry) {
		setMaxProfitExplanation(ProfitabilityService.maxProfitLossExplanation(
				CostEffect.CREDIT,
				orderEntry.getUnderlyingSecurity(),
				profitabilityResult.get().getProfitabilityZones(),
				profitabilityResult.get().getMaxGain()
		));
		setMaxLossExplanation(ProfitabilityService.maxProfitLossExplanation(
				CostEffect.DEBIT,
				orderEntry.getUnderlyingSecurity(),
				profitabilityResult.get().getProfitabilityZones(),
				profitabilityResult.get().getMaxLoss()
		));
	}

	/**
	 * Sets pop values, the profitability result and extrinsic value to null and the numeric Greeks
	 * to NaN, each through its own setter so that observers are notified.
	 */
	public void clearAll() {
		setProfitabilityResult(null);
		setPop(null);
		setPop15(null);
		setPop30(null);
		setPop45(null);
		setPop60(null);
		setTotalTheta(Double.NaN);
		setTotalDelta(Double.NaN);
		setTotalBetaWeightedDelta(Double.NaN);
		setTotalVega(Double.NaN);
		setTotalGamma(Double.NaN);
		setExtrinsicValue(null);
	}

	public Cost getExtrinsicValue() {
		return extrinsicValue;
	}

	public OrderEntry getOrderEntry() {
		return orderEntryManager.getOrderEntry();
	}

	@Override
	public Percent getPop() {
		return this.pop;
	}

	@Override
	public Percent getPop15() {
		return pop15;
	}

	@Override
	public Percent getPop30() {
		return pop30;
	}

	@Override
	public Percent getPop45() {
		return pop45;
	}

	@Override
	public Percent getPop60() {
		return pop60;
	}

	public PopService.Input getPopInput() {
		return popInput;
	}

	@Override
	public ProfitabilityResult getProfitabilityResult() {
		return profitabilityResult.get();
	}

	public double getTotalBetaWeightedDelta() {
		return totalBetaWeightedDelta;
	}

	public double getTotalTheta() {
		return this.totalTheta;
	}

	public ReadOnlyProperty<String> maxLossExplanationProperty() {
		return maxLossExplanation.getReadOnlyProperty();
	}

	public ReadOnlyProperty<String> maxProfitExplanationProperty() {
		return maxProfitExplanation.getReadOnlyProperty();
	}

	@Override
	public ReadOnlyProperty<ProfitabilityResult> profitabilityResultProperty() {
		return profitabilityResult.getReadOnlyProperty();
	}

	@Override
	public void schedule() {
		runLoopUpdater.schedule();
	}

	public void setExtrinsicValue(Cost value) {
		// The event is built from the old and new values before the field changes and is fired
		// afterwards, so listeners that read the getter already see the new value.
		ChangeEvent event = willTrigger(Property.extrinsicValue, extrinsicValue, value);
		extrinsicValue = value;
		trigger(event);
	}

	public void setPop(Percent pop) {
		// The interface's Property enum is named explicitly because, inside this class, an
		// unqualified Property resolves to the class's own enum.
		ChangeEvent event = willTrigger(OrderEntryProfitabilityState.Property.pop, this.pop, pop);
		this.pop = pop;
		trigger(event);
	}

	public void setPop15(Percent pop15) {
		ChangeEvent event = willTrigger(OrderEntryProfitabilityState.Property.pop15, this.pop15, pop15);
		this.pop15 = pop15;
		trigger(event);
	}

	public void setPop30(Percent pop30) {
		ChangeEvent event = willTrigger(OrderEntryProfitabilityState.Property.pop30, this.pop30, pop30);
		this.pop30 = pop30;
		trigger(event);
	}

	public void setPop45(Percent pop45) {
		ChangeEvent event = willTrigger(OrderEntryProfitabilityState.Property.pop45, this.pop45, pop45);
		this.pop45 = pop45;
		trigger(event);
	}

	public void setPop60(Percent pop60) {
		ChangeEvent event = willTrigger(OrderEntryProfitabilityState.Property.pop60, this.pop60, pop60);
		this.pop60 = pop60;
		trigger(event);
	}

	public void setPopInput(PopService.Input popInput) {
		ChangeEvent event = willTrigger(Property.popInput, this.popInput, popInput);
		this.popInput = popInput;
		trigger(event);
	}

	public void setTotalBetaWeightedDelta(double totalBetaWeightedDelta) {
		ChangeEvent event = willTrigger(Property.totalBetaWeightedDelta, this.totalBetaWeightedDelta, totalBetaWeightedDelta);
		this.totalBetaWeightedDelta = totalBetaWeightedDelta;
		trigger(event);
	}

	public void setTotalDelta(double totalDelta) {
		ChangeEvent event = willTrigger(Property.totalDelta, this.totalDelta, totalDelta);
		this.totalDelta = totalDelta;
		trigger(event);
	}

	public void setTotalTheta(double totalTheta) {
		ChangeEvent event = willTrigger(Property.totalTheta, this.totalTheta, totalTheta);
		this.totalTheta = totalTheta;
		trigger(event);
	}

	/**
	 * Starts a summation for the given Greek and adds each leg's value with its underlying-like
	 * flag, its long or short direction and its quantity multiplier. A single leg without an
	 * option quote abandons the partial sum and returns NaN, so a total that leaves out a leg is
	 * never shown.
	 */
	private double calcOptionGreekSum(OrderEntry entry, Map<Security, OptionQuote> optionQuoteMap, OptionGreek greek, ToDoubleFunction<OptionQuote> getGreekValue) {
		OptionGreek.Sum sum = greek.startSummation();
		for (OrderEntryLeg leg : entry.getLegs()) {
			OptionQuote quote = optionQuoteMap.get(leg.getSecurity());
			if (quote == null) {
				return Double.NaN;
			}
			sum.add(leg.isUnderlyingLike(), getGreekValue.applyAsDouble(quote), leg.isLong(), GreekQuantityMultiplierUtil.from(greek, leg));
		}
		return sum.getTotal();
	}

	/**
	 * Returns the property object itself rather than a number, so callers can observe gamma
	 * changes.
	 */
	public BouleDoubleReadOnlyProperty getTotalGamma() {
		return totalGamma;
	}

	public BouleDoubleReadOnlyProperty getTotalVega() {
		return totalVega;
	}

	private final TradeSession tradeSession;
	protected final ProfitabilityService profitabilityService;
	protected final PopService popService;
	private final ExtrinsicValueService extrinsicValueService;
	private double totalDelta;
	private double totalBetaWeightedDelta;
	private double totalTheta;
	private Cost extrinsicValue;
	/**
	 * Keys for the figures this class adds beyond OrderEntryProfitabilityState; they label the
	 * change events from the setters and properties.
	 */
	public enum Property implements Key {
		totalTheta,
		extrinsicValue,
		maxLossExplanation,
		maxProfitExplanation,
		totalDelta,
		totalBetaWeightedDelta,
		popInput,
		totalGamma,
		totalVega,
	}
	private final MarketChangedTracker marketChangeTracker;
	private final BetaQuoteManager betaQuoteManager;
	private final OrderEntryManager orderEntryManager;
	private final RunLoopUpdater runLoopUpdater;

	@Override
	public void update() {
		OrderEntry orderEntry = getOrderEntry();

		// An empty entry, no current account or a liquidity-pool leg clears every figure, so
		// numbers from a previous entry or account are not left showing.
		if (OrderEntryUtil.isEmpty(orderEntry) || tradeSession.getCurrentAccount() == null || LiquidityPoolSymbolUtil.hasLiquidityPoolLeg(orderEntry)) {
			clearAll();
			return;
		}

		UnderlyingQuote underlyingQuote = marketChangeTracker.getUnderlyingStockQuote();
		// With no underlying quote the method returns without clearing, so the previous figures
		// stay until a later market change brings a quote.
		if (underlyingQuote == null) {
			return;
		}

		// This one map feeds profitability, delta and theta, so those figures are computed from
		// the same set of quotes.
		Map<Security, Quote> quotesMap = marketChangeTracker.getQuotesMapCopy();
		calculatePop(orderEntry, quotesMap, tradeSession.getCurrentAccount().getUnderlyingPositionsMap(), underlyingQuote);
		// Must follow calculatePop, which stores the result this call reads.
		updatePLExplanations(orderEntry);
		setTotalDeltaValues(calcTotalDelta(quotesMap), underlyingQuote);
		setTotalTheta(ThetaUtil.calc(orderEntry.getLegs(), quotesMap));
		// Vega and gamma use the option quote map instead, and each becomes NaN if any leg lacks
		// an option quote.
		Map<Security, OptionQuote> optionQuoteMap = marketChangeTracker.getOptionQuoteMap();
		setTotalVega(calcOptionGreekSum(orderEntry, optionQuoteMap, OptionGreek.VEGA, OptionQuote::getVega));
		setTotalGamma(calcOptionGreekSum(orderEntry, optionQuoteMap, OptionGreek.GAMMA, OptionQuote::getGamma));
		setExtrinsicValue(extrinsicValueService.calcExtrinsicValueForOrderEntry(orderEntry, underlyingQuote));
	}

	private BouleDoubleProperty totalGamma = new BouleDoubleProperty(this, Property.totalGamma, Double.NaN);
	private BouleDoubleProperty totalVega = new BouleDoubleProperty(this, Property.totalVega, Double.NaN);
	private PopService.Input popInput;
}

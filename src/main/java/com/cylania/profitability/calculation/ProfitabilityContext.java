/*
 * Holds one order's legs, total cost, quotes and positions, and derives the values the zoners
 * read. Construction copies the entries, sorts the opening legs and finds the underlying from the
 * first entry. The opening cost is the total minus the closing legs' cost, which comes from quotes
 * when the order mixes opening and closing legs. Expiration gain, the gain at infinity and the
 * per-unit opening price are all built on that opening cost.
 */
package com.cylania.profitability.calculation;

import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.pricing.GainCalculator;
import com.cylania.strategy.model.Strategy;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.util.SecurityEntriesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import tasty.common.Quantity;

public class ProfitabilityContext {
	private final StrategyPlay strategyPlay;
	/**
	 * Already includes any extraCost passed to the constructor.
	 */
	private final Cost totalCost;
	private final List<SecurityEntry> securityEntries;
	private final Map<Security, ? extends Quote> quoteLookup;
	private final Map<Security, PositionEntry> positionLookup;
	private final Quantity notionalMultiplier;
	/**
	 * Opening legs in the order given by Collections.sort; zoners index into this list.
	 */
	private final List<SecurityEntry> sortedOpeningLegs;
	private final Security underlyingSecurity;
	private final boolean isCmeEventContract;

	/**
	 * Every field is assigned here and never reassigned, so all derived values come from
	 * constructor inputs.
	 */
	public ProfitabilityContext(StrategyPlay strategyPlay, Cost totalCost, final List<? extends SecurityEntry> securityEntries, final Map<Security, ? extends Quote> quoteLookup, Map<Security, PositionEntry> positionLookup, final Quantity notionalMultiplier, Cost extraCost) {
		super();
		this.strategyPlay = strategyPlay;
		// Combined through Cost.nullSafeAdjust, and the six-argument constructor passes a null
		// extraCost.
		this.totalCost = Cost.nullSafeAdjust(totalCost, extraCost);
		this.securityEntries = new ArrayList<SecurityEntry>(securityEntries);
		this.quoteLookup = quoteLookup;
		this.positionLookup = positionLookup;
		this.notionalMultiplier = notionalMultiplier;
		this.sortedOpeningLegs = SecurityEntriesUtil.getOpeningEntries(this.securityEntries);
		// Sorted in place, so getOpeningOrderLegs returns this ordering.
		Collections.sort(this.sortedOpeningLegs);
		// The underlying is taken from the first entry only, and is null when there are no
		// entries.
		this.underlyingSecurity = securityEntries.isEmpty() ? null : securityEntries.get(0).getSecurity().getUnderlyingSecurity();
		this.isCmeEventContract = FuturesContract.isCmeEventContract(this.underlyingSecurity);
	}

	public static ProfitabilityContext create(OrderEntry orderEntry, Map<Security, ? extends Quote> quoteLookup, Map<Security, PositionEntry> positionLookup) {
		return new ProfitabilityContext(orderEntry.getStrategyPlay(), OrderEntryUtil.getTotalCost(orderEntry), orderEntry.getLegs(), quoteLookup, positionLookup, FuturesContract.lookupNotionalMultiplier(orderEntry));
	}

	public static ProfitabilityContext create(OrderEntry orderEntry, Map<Security, ? extends Quote> quoteLookup, Map<Security, PositionEntry> positionLookup, Cost extraCost) {
		return new ProfitabilityContext(orderEntry.getStrategyPlay(), OrderEntryUtil.getTotalCost(orderEntry), orderEntry.getLegs(), quoteLookup, positionLookup, FuturesContract.lookupNotionalMultiplier(orderEntry), extraCost);
	}

	/**
	 * Built from an order status with a strategy play supplied by the caller rather than read from
	 * the order.
	 */
	public static ProfitabilityContext create(OrderStatus status, StrategyPlay strategyPlay, Map<Security, ? extends Quote> quoteLookup, Map<Security, PositionEntry> positionLookup) {
		return new ProfitabilityContext(strategyPlay, OrderEntryUtil.getTotalCost(status), status.getEntryLegs(), quoteLookup, positionLookup, FuturesContract.lookupNotionalMultiplier(status));
	}

	public ProfitabilityContext(StrategyPlay strategyPlay, Cost totalCost, final List<? extends SecurityEntry> securityEntries, final Map<Security, ? extends Quote> quoteLookup, Map<Security, PositionEntry> positionLookup, final Quantity notionalMultiplier) {
		this(strategyPlay, totalCost, securityEntries, quoteLookup, positionLookup, notionalMultiplier, null);
	}

	/**
	 * Values each closing leg at notional multiplier times deliverable quantity times the quote's
	 * mid or last, so 100 × 2 × 1.25 gives 250, added with the leg's cost effect. NaN amounts are
	 * skipped, and needsData reports a rolling order whose closing quote is absent or NaN.
	 */
	private Cost getQuoteClosingTotalCost() {
		final CostBuilder costBuilder = new CostBuilder();
		for (SecurityEntry securityEntry : securityEntries) {
			if (securityEntry.isClose()) {
				final Quote quote = this.quoteLookup.get(securityEntry.getSecurity());
				final double securityAmount = this.notionalMultiplier.multiply(securityEntry.getDeliverableQuantity()).toDouble() * quote.getMidOrLast();
				if (!Double.isNaN(securityAmount))
					costBuilder.adjust(securityAmount, securityEntry.getCostEffect());
			}
		}
		return costBuilder.toCost();
	}

	/**
	 * True on a null total, no entries, or a closing leg with no matching position.
	 */
	public boolean cannotCalculate() {
		return this.totalCost == null || this.securityEntries.isEmpty() || isMissingOpeningPosition();
	}

	public List<SecurityEntry> getClosingEntries() {
		return SecurityEntriesUtil.getClosingEntries(this.securityEntries);
	}

	/**
	 * Zero for opening-only orders, the whole total for closing-only orders, and otherwise the
	 * quote-based value of the closing legs.
	 */
	public Cost getClosingTotalOrderCost() {
		if (isOpeningOnly())
			return Cost.ZERO;
		if (isClosingOnly())
			return this.totalCost;
		return getQuoteClosingTotalCost();
	}

	public CostEffect getCostEffect() {
		return totalCost.getEffect();
	}

	public Quantity getDeliverableQuantity() {
		return SecurityEntriesUtil.getDeliverableQuantityGcd(securityEntries);
	}

	/**
	 * Gain at expiration over the sorted opening legs, measured against the opening cost rather
	 * than the full total.
	 */
	public Cost getExpirationGainAt(double underlyingPrice) {
		return GainCalculator.calculate(this.sortedOpeningLegs, getOpeningTotalOrderCost(), underlyingPrice, this.notionalMultiplier);
	}

	/**
	 * Uses the futures contract's tick size when the underlying maps to one, otherwise 0.05.
	 */
	public double getErrorTolerance() {
		final FuturesContract contract = FuturesContract.lookupContract(this.underlyingSecurity);
		return contract != null ? contract.getTickSize() : 0.05;
	}

	/**
	 * Prices each closing leg's position at its average price times notional multiplier times the
	 * given quantity times the position multiplier. It skips NO_COST or NaN-priced positions and
	 * relies on isMissingOpeningPosition having found a position for every closing leg.
	 */
	public Cost getExistingPositionOpeningCostPerQuantity(Quantity quantity) {
		final CostBuilder costBuilder = new CostBuilder();
		for (SecurityEntry securityEntry : this.securityEntries) {
			if (!securityEntry.isClose())
				continue;
			PositionEntry positionEntry = positionLookup.get(securityEntry.getSecurity());
			if (positionEntry.getCostEffect() == CostEffect.NO_COST || Double.isNaN(positionEntry.getAveragePrice()))
				continue;
			final double securityAmount = positionEntry.getAveragePrice() * this.notionalMultiplier.multiply(quantity).multiply(positionEntry.getMultiplier()).toDouble();
			costBuilder.adjust(securityAmount, positionEntry.getCostEffect());
		}
		return costBuilder.toCost();
	}

	/**
	 * Same walk as the per-quantity version, but scaled by each position's own deliverable
	 * quantity and the notional multiplier.
	 */
	public Cost getExistingPositionOpeningTotalCost() {
		final CostBuilder costBuilder = new CostBuilder();
		for (SecurityEntry securityEntry : this.securityEntries) {
			if (!securityEntry.isClose())
				continue;
			PositionEntry positionEntry = positionLookup.get(securityEntry.getSecurity());
			if (positionEntry.getCostEffect() == CostEffect.NO_COST || Double.isNaN(positionEntry.getAveragePrice()))
				continue;
			final double securityAmount = positionEntry.getAveragePrice() * this.notionalMultiplier.multiply(positionEntry.getDeliverableQuantity()).toDouble();
			costBuilder.adjust(securityAmount, positionEntry.getCostEffect());
		}
		return costBuilder.toCost();
	}

	/**
	 * Nets long minus short deliverable quantity over stock, futures and call legs, the only legs
	 * whose value keeps rising with price. Long stock of 100 against a short call of 100 nets zero
	 * and yields ZERO. For CME event contracts, a fixed per-unit maximum times the net quantity,
	 * plus the opening cost, replaces an infinite result.
	 */
	public Cost getExpirationGainAtInfinity() {
		double netQuantity = 0;
		for (SecurityEntry securityEntry : this.sortedOpeningLegs) {
			if (!securityEntry.isStock() && !securityEntry.isFutures() && !securityEntry.isCall())
				continue;
			final double quantityMagnitude = securityEntry.getDeliverableQuantity().toDouble();
			netQuantity += (securityEntry.isLong() ? 1 : -1) * quantityMagnitude;
		}
		if (netQuantity > 0)
			return this.isCmeEventContract ? FuturesContract.CME_EVENT_CONTRACT_MAX_PROFIT.multiply(netQuantity).adjust(getOpeningTotalOrderCost()) : Cost.INFINITE_GAIN;
		else if (netQuantity < 0)
			return this.isCmeEventContract ? FuturesContract.CME_EVENT_CONTRACT_MAX_LOSS.multiply(-netQuantity).adjust(getOpeningTotalOrderCost()) : Cost.INFINITE_LOSS;
		else
			return Cost.ZERO;
	}

	/**
	 * A flat tail has zero gain at infinity, so the gain is sampled at the given finite price
	 * instead.
	 */
	public Cost getExpirationGainAtInfinity(double midPoint) {
		final Cost infinityCost = getExpirationGainAtInfinity();
		if (!infinityCost.isZero())
			return infinityCost;
		return getExpirationGainAt(midPoint);
	}

	public List<SecurityEntry> getOpeningOrderLegs() {
		return this.sortedOpeningLegs;
	}

	/**
	 * Removes the closing portion by adjusting the total with the opposite of the closing cost.
	 */
	public Cost getOpeningTotalOrderCost() {
		return this.totalCost.adjust(getClosingTotalOrderCost().getOpposite());
	}

	/**
	 * Opening cost value divided by the GCD of deliverable quantities and by the notional
	 * multiplier, so 300 / 1 / 100 gives 3.
	 */
	public double getOrderOpeningPrice() {
		final Cost totalCost = getOpeningTotalOrderCost();
		final double totalOpeningCost = totalCost.getValue();
		return totalOpeningCost / getDeliverableQuantity().toDouble() / this.notionalMultiplier.toDouble();
	}

	public Quote getQuote(Security security) {
		return this.quoteLookup.get(security);
	}

	public Strategy getStrategy() {
		return this.strategyPlay == null ? null : this.strategyPlay.getStrategy();
	}

	public StrategyPlay getStrategyPlay() {
		return this.strategyPlay;
	}

	/**
	 * Casts the underlying's quote to StockQuote.
	 */
	public StockQuote getUnderlyingQuote() {
		return (StockQuote)this.getQuote(this.underlyingSecurity);
	}

	public boolean isClosingOnly() {
		return SecurityEntriesUtil.isClosingOnly(this.securityEntries);
	}

	public boolean isMissingOpeningPosition() {
		for (SecurityEntry securityEntry : this.securityEntries)
			if (securityEntry.isClose() && !this.positionLookup.containsKey(securityEntry.getSecurity()))
				return true;
		return false;
	}

	public boolean isOpeningOnly() {
		return SecurityEntriesUtil.isOpeningOnly(this.securityEntries);
	}

	/**
	 * Only rolling orders can need data, and they need it when any closing leg lacks a quote or
	 * its mid or last is NaN.
	 */
	public boolean needsData() {
		if (!SecurityEntriesUtil.isRolling(this.securityEntries))
			return false;
		for (SecurityEntry securityEntry : this.securityEntries)
			if (securityEntry.isClose()) {
				final Quote quote = this.quoteLookup.get(securityEntry.getSecurity());
				if (quote == null || Double.isNaN(quote.getMidOrLast()))
					return true;
			}
		return false;
	}
}

/*
 * Holds market metrics for one underlying on top of a base Quote: beta, dividend yield, volatility
 * figures, liquidity, trading-halt state, limit prices, year range, industry and sector. Most
 * setters capture a ChangeEvent from the old and new value with willTrigger, assign the field,
 * then fire the event with trigger, so observers see the new state. Completion has two stages, the
 * base quote's flag from setCompleted and the embedded QuoteExpirations request's own completion.
 * Only when both hold does isCompleted return true, onComplete run and an isCompleted event fire.
 * Expirations errors also surface through isError and getErrorMessage.
 */
package com.cylania.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.marketmetrics.MarketMetrics;
import com.cylania.util.RequestState;

import java.util.Date;
import java.util.Objects;

import tasty.common.Percent;

public class UnderlyingQuote extends Quote implements MarketMetrics {
	
	/**
	 * Keys passed to willTrigger so observers can subscribe to one metric; each event-firing
	 * setter in this class uses the constant named after its field.
	 */
	public static enum Property implements Key {
		beta,
		dividendYield,
		impliedVolatilityRank,
		impliedVolatilityPercentile,
		impliedVolatilityIndex,
		impliedVolatilityIndex5DayChange,
		impliedVolatility30Day,
		historicalVolatility30Day,
		historicalVolatility60Day,
		historicalVolatility90Day,
		ivHv30DayDifference,
		liquidityValue,
		liquidityRating,
		shortSaleRestricted,
		tradingHalted, tradingHaltedReason, tradingHaltedStartAt, tradingHaltedEndAt,
		highLimitPrice,
		lowLimitPrice,
		yearHigh,
		yearLow, industry, sector
	}
	
	/**
	 * Base quote completion as reported through setCompleted, kept apart from isFullyCompleted,
	 * which also needs the expirations request to be done.
	 */
	private boolean isBaseCompleted = false;
	private boolean isFullyCompleted = false;
	private Percent dividendYield = Percent.NAN;
	private double beta = Double.NaN;
	private Percent impliedVolatilityRank = Percent.NAN;
	private Percent impliedVolatilityPercentile = Percent.NAN;
	private Percent impliedVolatilityIndex = Percent.NAN;
	private Percent liquidityRank = Percent.NAN;
	/**
	 * An int, so it starts at 0 instead of the NaN used by the other metrics.
	 */
	private int liquidityRating = 0;
	private double liquidityValue = Double.NaN;
	private final QuoteExpirations expirations = new QuoteExpirations();
	private Percent impliedVolatilityIndex5DayChange = Percent.NAN;
	private boolean shortSaleRestricted, tradingHalted, hasWeeklyOptions = false;
	private Date tradingHaltedStartAt, tradingHaltedEndAt;
	private String tradingHaltedReason;
	/**
	 * highLimitPrice and lowLimitPrice start at the Java default 0.0, while yearHigh and yearLow
	 * start at NaN; with the equality guard in the limit setters, a first call setting 0.0 fires
	 * no event.
	 */
	private double highLimitPrice, lowLimitPrice, yearHigh = Double.NaN,
		yearLow = Double.NaN;
	private Percent impliedVolatility30Day = Percent.NAN;
	private Percent historicalVolatility30Day = Percent.NAN;
	private Percent historicalVolatility60Day = Percent.NAN;
	private Percent historicalVolatility90Day = Percent.NAN;
	private Percent ivHv30DayDifference = Percent.NAN;
	private String industry, sector;

	/**
	 * The observer covers the case where expirations finish after the base quote:
	 * setCompleted(true) alone cannot finish the quote while expirations are pending, so the
	 * expirations completion event re-runs the check.
	 */
	public UnderlyingQuote(Security security) {
		super(security);
		expirations.addObserverOnce(RequestState.Property.isCompleted,
			new Observer<ChangeEvent>() {
				@Override
				public void observe(ChangeEvent arg) {
					checkFullyComplete();
				}
			});
	}
	
	/**
	 * The early return means onComplete and the completion event happen at most once until
	 * setCompleted(false) clears the flag.
	 */
	private void checkFullyComplete() {
		if (isFullyCompleted)
			return;
		if (isBaseCompleted && expirations.isCompleted()) {
			// The event is built before the flag flips so it carries old value false and new value
			// true; onComplete runs before observers are notified.
			final ChangeEvent e =
				willTrigger(RequestState.Property.isCompleted, isFullyCompleted, true);
			isFullyCompleted = true;
			onComplete();
			trigger(e);
		}
	}
	
	@Override
	public double getBeta() {
		return beta;
	}

	public Percent getDividendYield() {
		return dividendYield;
	}

	@Override
	public String getErrorMessage() {
		// The base quote's message wins; the expirations message is returned only when the base
		// message is null.
		String msg = super.getErrorMessage();
		return msg == null ? expirations.getErrorMessage() : msg;
	}

	public QuoteExpirations getExpirations() {
		return expirations;
	}

	public double getHighLimitPrice() {
		return highLimitPrice;
	}

	@Override
	public Percent getHistoricalVolatility30Day() {
		return historicalVolatility30Day;
	}

	@Override
	public Percent getHistoricalVolatility60Day() {
		return historicalVolatility60Day;
	}

	@Override
	public Percent getHistoricalVolatility90Day() {
		return historicalVolatility90Day;
	}

	@Override
	public Percent getImpliedVolatility30Day() {
		return impliedVolatility30Day;
	}

	@Override
	public Percent getImpliedVolatilityIndex() {
		return impliedVolatilityIndex;
	}

	@Override
	public Percent getImpliedVolatilityIndex5DayChange() {
		return impliedVolatilityIndex5DayChange;
	}

	@Override
	public Percent getImpliedVolatilityPercentile() {
		return impliedVolatilityPercentile;
	}

	@Override
	public Percent getImpliedVolatilityRank() {
		return impliedVolatilityRank;
	}

	public String getIndustry() {
		return industry;
	}

	@Override
	public Percent getIvHv30DayDifference() {
		return ivHv30DayDifference;
	}

	@Override
	public Percent getLiquidityRank() {
		return liquidityRank;
	}

	@Override
	public int getLiquidityRating() {
		return liquidityRating;
	}
	@Override
	public double getLiquidityValue() {
		return liquidityValue;
	}
	
	public double getLowLimitPrice() {
		return lowLimitPrice;
	}
	
	public String getSector() {
		return sector;
	}

	public Date getTradingHaltedEndAt() {
		return tradingHaltedEndAt;
	}

	public String getTradingHaltedReason() {
		return tradingHaltedReason;
	}

	public Date getTradingHaltedStartAt() {
		return tradingHaltedStartAt;
	}
	
	public double getYearHigh() {
		return yearHigh;
	}
	
	public double getYearLow() {
		return yearLow;
	}
	
	public boolean hasWeeklyOptions() {
		return hasWeeklyOptions;
	}
	
	@Override
	public boolean isCompleted() {
		return isFullyCompleted;
	}

	@Override
	public boolean isError() {
		return super.isError() || expirations.isError();
	}
	
	public boolean isShortSaleRestricted() {
		return shortSaleRestricted;
	}
	
	public boolean isTradingHalted() {
		return tradingHalted;
	}
	
	@Override
	public void setBeta(double beta) {
		// No early return on equal values here, so willTrigger and trigger run even when beta is
		// unchanged.
		final ChangeEvent e = willTrigger(Property.beta, this.beta, beta);
		this.beta = beta;
		trigger(e);
	}

	@Override
	public synchronized void setCompleted(boolean isComplete) {
		isBaseCompleted = isComplete;
		if (!isComplete)
			isFullyCompleted = false;
		checkFullyComplete();
	}

	public void setDividendYield(Percent dividendYield) {
		final ChangeEvent e =
			willTrigger(Property.dividendYield, this.dividendYield, dividendYield);
		this.dividendYield = dividendYield;
		trigger(e);
	}

	public void setHasWeeklyOptions(boolean hasWeeklyOptions) {
		// Assigns without building or firing a change event, so observers are not told of this
		// value.
		this.hasWeeklyOptions = hasWeeklyOptions;
	}

	public void setHighLimitPrice(double highLimitPrice) {
		// The guard uses ==, and NaN never equals itself, so passing NaN twice still reaches
		// willTrigger both times.
		if (this.highLimitPrice == highLimitPrice)
			return;
		final ChangeEvent e = willTrigger(Property.highLimitPrice, this.highLimitPrice, highLimitPrice);
		this.highLimitPrice = highLimitPrice;
		trigger(e);
	}

	@Override
	public void setHistoricalVolatility30Day(Percent historicalVolatility30Day) {
		final ChangeEvent e =
			willTrigger(Property.historicalVolatility30Day, this.historicalVolatility30Day,
				historicalVolatility30Day);
		this.historicalVolatility30Day = historicalVolatility30Day;
		trigger(e);
	}

	@Override
	public void setHistoricalVolatility60Day(Percent historicalVolatility60Day) {
		final ChangeEvent e =
			willTrigger(Property.historicalVolatility60Day, this.historicalVolatility60Day,
				historicalVolatility60Day);
		this.historicalVolatility60Day = historicalVolatility60Day;
		trigger(e);
	}

	@Override
	public void setHistoricalVolatility90Day(Percent historicalVolatility90Day) {
		final ChangeEvent e =
			willTrigger(Property.historicalVolatility90Day, this.historicalVolatility90Day,
				historicalVolatility90Day);
		this.historicalVolatility90Day = historicalVolatility90Day;
		trigger(e);
	}

	@Override
	public void setImpliedVolatility30Day(Percent impliedVolatility30Day) {
		final ChangeEvent e =
			willTrigger(Property.impliedVolatility30Day, this.impliedVolatility30Day,
				impliedVolatility30Day);
		this.impliedVolatility30Day = impliedVolatility30Day;
		trigger(e);
	}

	@Override
	public void setImpliedVolatilityIndex(Percent impliedVolatilityIndex) {
		final ChangeEvent e =
			willTrigger(Property.impliedVolatilityIndex, this.impliedVolatilityIndex,
				impliedVolatilityIndex);
		this.impliedVolatilityIndex = impliedVolatilityIndex;
		trigger(e);
	}

	@Override
	public void setImpliedVolatilityIndex5DayChange(Percent impliedVolatilityIndex5DayChange) {
		final ChangeEvent e =
			willTrigger(Property.impliedVolatilityIndex5DayChange,
				this.impliedVolatilityIndex5DayChange, impliedVolatilityIndex5DayChange);
		this.impliedVolatilityIndex5DayChange = impliedVolatilityIndex5DayChange;
		trigger(e);
	}

	@Override
	public void setImpliedVolatilityPercentile(Percent impliedVolatilityPercentile) {
		final ChangeEvent e =
			willTrigger(Property.impliedVolatilityPercentile, this.impliedVolatilityPercentile,
				impliedVolatilityPercentile);
		this.impliedVolatilityPercentile = impliedVolatilityPercentile;
		trigger(e);
	}

	@Override
	public void setImpliedVolatilityRank(Percent impliedVolatilityRank) {
		final ChangeEvent e =
			willTrigger(Property.impliedVolatilityRank, this.impliedVolatilityRank,
				impliedVolatilityRank);
		this.impliedVolatilityRank = impliedVolatilityRank;
		trigger(e);
	}

	public void setIndustry(String industry) {
		final ChangeEvent e =
			willTrigger(Property.industry, this.industry, industry);
		this.industry = industry;
		trigger(e);
	}
	
	@Override
	public void setIvHv30DayDifference(Percent ivHv30DayDifference) {
		final ChangeEvent e =
			willTrigger(Property.ivHv30DayDifference, this.ivHv30DayDifference,
				ivHv30DayDifference);
		this.ivHv30DayDifference = ivHv30DayDifference;
		trigger(e);
	}
	
	@Override
	public void setLiquidityRank(Percent liquidityRank) {
		// Assigns without firing an event; there is no liquidityRank key in Property.
		this.liquidityRank = liquidityRank;
	}

	@Override
	public void setLiquidityRating(int liquidityRating) {
		final ChangeEvent e =
			willTrigger(Property.liquidityRating, (Integer) this.liquidityRating,
				(Integer) liquidityRating);
		this.liquidityRating = liquidityRating;
		trigger(e);
	}
	
	@Override
	public void setLiquidityValue(double liquidityValue) {
		final ChangeEvent e =
			willTrigger(Property.liquidityValue, this.liquidityValue,
				liquidityValue);
		this.liquidityValue = liquidityValue;
		trigger(e);
	}
	
	public void setLowLimitPrice(double lowLimitPrice) {
		if (this.lowLimitPrice == lowLimitPrice)
			return;
		final ChangeEvent e = willTrigger(Property.lowLimitPrice, this.lowLimitPrice, lowLimitPrice);
		this.lowLimitPrice = lowLimitPrice;
		trigger(e);
	}

	public void setSector(String sector) {
		final ChangeEvent e =
			willTrigger(Property.sector, this.sector, sector);
		this.sector = sector;
		trigger(e);
	}
	
	public void setShortSaleRestricted(boolean shortSaleRestricted) {
		// Returns early when the flag is unchanged, so repeated updates with the same value fire
		// nothing.
		if (this.shortSaleRestricted == shortSaleRestricted)
			return;
		final ChangeEvent e =
			willTrigger(Property.shortSaleRestricted,
				(Boolean) this.shortSaleRestricted, (Boolean) shortSaleRestricted);
		this.shortSaleRestricted = shortSaleRestricted;
		trigger(e);
	}
	
	public void setTradingHalted(boolean tradingHalted) {
		if (this.tradingHalted == tradingHalted)
			return;
		final ChangeEvent e =
			willTrigger(Property.tradingHalted,
				(Boolean) this.tradingHalted, (Boolean) tradingHalted);
		this.tradingHalted = tradingHalted;
		trigger(e);
	}

	public void setTradingHaltedEndAt(Date tradingHaltedEndAt) {
		// Objects.equals treats two nulls as equal, so clearing an already-null end time fires
		// nothing, while going from null to a date, or back to null, fires an event.
		if (Objects.equals(this.tradingHaltedEndAt, tradingHaltedEndAt))
			return;
		final ChangeEvent e =
			willTrigger(Property.tradingHaltedEndAt,
				this.tradingHaltedEndAt, tradingHaltedEndAt);
		this.tradingHaltedEndAt = tradingHaltedEndAt;
		trigger(e);
	}

	public void setTradingHaltedReason(String tradingHaltedReason) {
		if (Objects.equals(this.tradingHaltedReason, tradingHaltedReason))
			return;
		final ChangeEvent e =
			willTrigger(Property.tradingHaltedReason,
				this.tradingHaltedReason, tradingHaltedReason);
		this.tradingHaltedReason = tradingHaltedReason;
		trigger(e);
	}

	public void setTradingHaltedStartAt(Date tradingHaltedStartAt) {
		if (Objects.equals(this.tradingHaltedStartAt, tradingHaltedStartAt))
			return;
		final ChangeEvent e =
			willTrigger(Property.tradingHaltedStartAt,
				this.tradingHaltedStartAt, tradingHaltedStartAt);
		this.tradingHaltedStartAt = tradingHaltedStartAt;
		trigger(e);
	}
	
	public void setYearHigh(double yearHigh) {
		// Unlike the limit-price setters there is no equality guard, so each call builds and fires
		// an event.
		ChangeEvent e =
			willTrigger(Property.yearHigh, this.yearHigh, yearHigh);
		this.yearHigh = yearHigh;
		trigger(e);
	}
	
	public void setYearLow(double yearLow) {
		ChangeEvent e =
			willTrigger(Property.yearLow, this.yearLow, yearLow);
		this.yearLow = yearLow;
		trigger(e);
	}
	
}

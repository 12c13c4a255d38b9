/*
 * Stores one set of market metrics for an underlying as a plain mutable bean that implements
 * MarketMetrics, so code written against that interface can read a snapshot the same way it reads
 * live metrics. Nothing is computed or checked: each setter stores its argument and each getter
 * returns it. Percent fields stay null until they are set and the numeric fields stay 0, so an
 * unset beta or liquidity value cannot be told apart from a real zero. The class is final, but its
 * instances are not immutable; they are filled field by field through the setters.
 */
package com.cylania.tw.orderchain;

import com.cylania.marketmetrics.MarketMetrics;

import tasty.common.Percent;

/**
 * Market metrics of the underlying as they stood at the time of an order chain node.
 */
public final class MarketMetricSnapshot implements MarketMetrics {

	/**
	 * A plain double that is 0.0 until setBeta is called.
	 */
	private double beta;
	private Percent historicalVolatility30Day;
	private Percent historicalVolatility60Day;
	private Percent historicalVolatility90Day;
	private Percent impliedVolatility30Day;
	private Percent impliedVolatilityIndex;
	/**
	 * Stored apart from impliedVolatilityIndex; nothing here keeps the two consistent.
	 */
	private Percent impliedVolatilityIndex5DayChange;
	private Percent impliedVolatilityPercentile;
	private Percent impliedVolatilityRank;
	/**
	 * Stored as given rather than derived from impliedVolatility30Day and
	 * historicalVolatility30Day, so the three values can disagree.
	 */
	private Percent ivHv30DayDifference;
	private Percent liquidityRank;
	/**
	 * The three liquidity figures use different types (a Percent rank, an int rating and a double
	 * value) and each is set on its own.
	 */
	private int liquidityRating;
	private double liquidityValue;

	@Override
	public double getBeta() {
		return beta;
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

	/**
	 * Setters overwrite the field without any check; a null Percent is accepted and is later
	 * returned as null.
	 */
	@Override
	public void setBeta(final double beta) {
		this.beta = beta;
	}

	@Override
	public void setHistoricalVolatility30Day(final Percent historicalVolatility30Day) {
		this.historicalVolatility30Day = historicalVolatility30Day;
	}

	@Override
	public void setHistoricalVolatility60Day(final Percent historicalVolatility60Day) {
		this.historicalVolatility60Day = historicalVolatility60Day;
	}

	@Override
	public void setHistoricalVolatility90Day(final Percent historicalVolatility90Day) {
		this.historicalVolatility90Day = historicalVolatility90Day;
	}

	@Override
	public void setImpliedVolatility30Day(final Percent impliedVolatility30Day) {
		this.impliedVolatility30Day = impliedVolatility30Day;
	}

	@Override
	public void setImpliedVolatilityIndex(final Percent impliedVolatilityIndex) {
		this.impliedVolatilityIndex = impliedVolatilityIndex;
	}

	@Override
	public void setImpliedVolatilityIndex5DayChange(final Percent impliedVolatilityIndex5DayChange) {
		this.impliedVolatilityIndex5DayChange = impliedVolatilityIndex5DayChange;
	}

	@Override
	public void setImpliedVolatilityPercentile(final Percent impliedVolatilityPercentile) {
		this.impliedVolatilityPercentile = impliedVolatilityPercentile;
	}

	@Override
	public void setImpliedVolatilityRank(final Percent impliedVolatilityRank) {
		this.impliedVolatilityRank = impliedVolatilityRank;
	}

	@Override
	public void setIvHv30DayDifference(final Percent ivHv30DayDifference) {
		this.ivHv30DayDifference = ivHv30DayDifference;
	}

	@Override
	public void setLiquidityRank(final Percent liquidityRank) {
		this.liquidityRank = liquidityRank;
	}

	@Override
	public void setLiquidityRating(final int liquidityRating) {
		this.liquidityRating = liquidityRating;
	}

	@Override
	public void setLiquidityValue(final double liquidityValue) {
		this.liquidityValue = liquidityValue;
	}
}

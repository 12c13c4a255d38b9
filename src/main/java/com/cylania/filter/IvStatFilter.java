/*
 * Keeps quotes whose implied volatility statistic lies within a min–max range, optionally also
 * admitting values above 100% or below 0%. A subclass supplies the statistic through getIvStats.
 * Each setter and reset stores the new state and then calls trigger. The defaults are 0% to 100%
 * with both flags on. Only in that default state are quotes without a usable statistic also
 * accepted.
 */
package com.cylania.filter;

import com.cylania.boule.Key;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;

import tasty.common.Percent;

public abstract class IvStatFilter extends Filter<Quote> {
	public static final Percent DEFAULT_MIN = Percent.ZERO;
	public static final Percent DEFAULT_MAX = Percent.ONE_HUNDRED_PERCENT;

	protected boolean isGreaterThanHundred, isLessThanZero;
	protected Percent min, max;

	public IvStatFilter(Key key) {
		super(key);
		reset();
	}

	@Override
	public boolean isAcceptable(Quote quote) {
		// Non-underlying quotes and NaN statistics have no value to test, so they pass only while
		// the filter is at its defaults.
		if (!(quote instanceof UnderlyingQuote)) {
			return isDefault();
		}
		UnderlyingQuote underlyingQuote = (UnderlyingQuote)quote;
		Percent ivStats = getIvStats(underlyingQuote);
		if (ivStats.isNaN()) {
			return isDefault();
		}
		// The flags compare against fixed 0% and 100%, not against the user's bounds. With min
		// 20%, max 50% and only the above-100 flag on, 120% and 30% pass, while -5% and 70% fail.
		final boolean isGreaterThanMax = ivStats.compare(DEFAULT_MAX) > 0;
		final boolean isLessThanMin = ivStats.compare(DEFAULT_MIN) < 0;
		final boolean isBetweenMinAndMax = (ivStats.compare(min) >= 0 && ivStats.compare(max) <= 0);
		if (isGreaterThanHundred && isLessThanZero) {
			return isGreaterThanMax || isLessThanMin || isBetweenMinAndMax;
		} else if (isGreaterThanHundred) {
			return isGreaterThanMax || isBetweenMinAndMax;
		} else if (isLessThanZero) {
			return isLessThanMin || isBetweenMinAndMax;
		} else {
			return isBetweenMinAndMax;
		}
	}

	protected abstract Percent getIvStats(UnderlyingQuote quote);

	public Percent getMax() {
		return max;
	}

	public Percent getMin() {
		return min;
	}

	/**
	 * True only when both bounds equal the defaults and both flags are on.
	 */
	protected boolean isDefault() {
		return min.equals(DEFAULT_MIN) && max.equals(DEFAULT_MAX) && isLessThanZero && isGreaterThanHundred;

	}

	public boolean isGreaterThanHundred() {
		return isGreaterThanHundred;
	}

	public boolean isLessThanZero() {
		return isLessThanZero;
	}

	@Override public void reset() {
		min = DEFAULT_MIN;
		max = DEFAULT_MAX;
		isLessThanZero = true;
		isGreaterThanHundred = true;
		trigger();
	}

	public void setGreaterThanHundred(boolean greaterThanHundred) {
		isGreaterThanHundred = greaterThanHundred;
		trigger();
	}

	public void setLessThanZero(boolean lessThanZero) {
		isLessThanZero = lessThanZero;
		trigger();
	}

	public void setMax(Percent max) {
		// A null argument restores the default bound instead of storing null.
		this.max = (max == null ? DEFAULT_MAX : max);
		trigger();
	}

	public void setMin(Percent min) {
		this.min = (min == null ? DEFAULT_MIN : min);
		trigger();
	}

	public void setMinMax(Percent min, Percent max) {
		this.min = (min == null ? DEFAULT_MIN : min);
		this.max = (max == null ? DEFAULT_MAX : max);
		trigger();
	}

	public void setMinMaxAsPercent(double minValue, double maxValue) {
		setMinMax(Percent.fromPercentage(minValue), Percent.fromPercentage(maxValue));
	}

	@Override
	public String toString() {
		return "IvRankFilter{" +
						"min=" + min +
						", max=" + max +
						'}';
	}
}

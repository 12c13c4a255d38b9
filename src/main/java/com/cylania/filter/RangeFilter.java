/*
 * Keeps quotes whose value, extracted by the subclass, is at least minimum and at most maximum.
 * The upper bound is ignored while unlimitedMax is set.
 */
package com.cylania.filter;

import com.cylania.boule.Key;
import com.cylania.trade.model.Quote;

/** A Filter that returns true if the Quote value is between min and max. */
abstract class RangeFilter extends Filter<Quote> {
	protected double minimum = Double.NaN, maximum = Double.NaN;

	protected boolean unlimitedMax = true;
	protected final double defaultMin, defaultMax;

	public RangeFilter(double defaultMin, double defaultMax, Key... key) {
		super(key);

		this.defaultMin = defaultMin;
		this.defaultMax = defaultMax;

		reset();
	}

	@Override
	public boolean isAcceptable(Quote quote) {
		final double value = getQuoteValue(quote);
		// Values the subclass deems invalid are accepted rather than filtered out.
		if (!isValid(value)) {
			return true;
		}
		return value >= minimum && (unlimitedMax || value <= maximum);
	}

	public double getMaximum() {
		return maximum;
	}

	public double getMinimum() {
		return minimum;
	}

	abstract double getQuoteValue(Quote q);

	abstract boolean isValid(double value);

	public boolean isUnlimitedMax() {
		return unlimitedMax;
	}

	@Override public void reset() {
		minimum = defaultMin;
		maximum = defaultMax;
		unlimitedMax = true;
		trigger();
	}

	public void setMaximum(double value) {
		// An unchanged value returns early, so trigger is not called.
		if (maximum == value) {
			return;
		}
		maximum = value;
		// Keeps minimum no greater than maximum by lowering minimum: with a range of 10 to 50,
		// setting the maximum to 5 makes both bounds 5. Setting a maximum also turns unlimitedMax
		// off.
		if (minimum > maximum) {
			minimum = maximum;
		}
		unlimitedMax = false;
		trigger();
	}

	public void setMinimum(double value) {
		if (minimum == value) {
			return;
		}
		minimum = value;
		// Raises maximum to match a larger minimum, leaving unlimitedMax as it was.
		if (maximum < minimum) {
			maximum = minimum;
		}
		trigger();
	}

	public void setUnlimitedMax(boolean value) {
		if (unlimitedMax == value) {
			return;
		}
		unlimitedMax = value;
		trigger();
	}
}

/*
 * Range filter on a quote's volume, defaulting to 0 to 1,000,000,000 with no upper limit.
 */
package com.cylania.filter;

import com.cylania.trade.model.Quote;
import com.cylania.util.ImmutableList;
import com.cylania.util.NumberFormatUtil;

import java.util.Collections;
import java.util.List;

public class StockVolumeFilter extends RangeFilter {
	public static final double DEFAULT_MIN = 0, DEFAULT_MAX = 1_000_000_000;

	public StockVolumeFilter() {
		super(DEFAULT_MIN, DEFAULT_MAX, Quote.Property.volume);
	}

	@Override
	double getQuoteValue(Quote q) {
		return q.getVolume();
	}

	@Override boolean isValid(double value) {
		// Negative volumes fail this check and are accepted without a range test. NaN fails it as
		// well, because any comparison with NaN is false.
		return value >= 0;
	}

	@Override
	public List<String> toDescription() {
		// Only a non-zero minimum yields a description, with values formatted by magnitude.
		// unlimitedMax chooses the greater-than wording.
		if (minimum != DEFAULT_MIN) {
			if (unlimitedMax) {
				return ImmutableList.of("Stock volume greater than " + NumberFormatUtil.magnitude(minimum));
			} else {
				return ImmutableList.of("Stock volume between " + NumberFormatUtil.magnitude(minimum) + " and " + NumberFormatUtil.magnitude(maximum));
			}
		}
		return Collections.emptyList();
	}

	@Override
	public String toString() {
		return "StockVolumeFilter{" +
						"Between " + minimum +
						" and " + maximum +
						'}';
	}
}

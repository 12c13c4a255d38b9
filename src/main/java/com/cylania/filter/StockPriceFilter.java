/*
 * Range filter on a quote's last price, defaulting to 0 to 500,000 with no upper limit. NaN prices
 * skip the range test and are accepted.
 */
package com.cylania.filter;

import com.cylania.trade.model.Quote;
import com.cylania.util.ImmutableList;
import com.cylania.util.NumberFormatUtil;

import java.util.Collections;
import java.util.List;

public class StockPriceFilter extends RangeFilter {
	public static final double DEFAULT_MIN = 0, DEFAULT_MAX = 500_000;

	public StockPriceFilter() {
		super(DEFAULT_MIN, DEFAULT_MAX, Quote.Property.last);
	}

	@Override
	double getQuoteValue(Quote q) {
		return q.getLast();
	}

	@Override
	boolean isValid(double value) {
		return !Double.isNaN(value);
	}

	@Override
	public List<String> toDescription() {
		// A description is produced only when the minimum differs from 0. unlimitedMax then
		// chooses the greater-than wording over the between wording.
		if (minimum != DEFAULT_MIN) {
			if (unlimitedMax) {
				return ImmutableList.of("Stock price greater than " + NumberFormatUtil.formatDecimal0(minimum));
			} else {
				return ImmutableList.of("Stock price between " + NumberFormatUtil.formatDecimal0(minimum) + " and " + NumberFormatUtil.formatDecimal0(maximum));
			}
		}
		return Collections.emptyList();
	}

	@Override
	public String toString() {
		return "StockPriceFilter{" +
						"priceBetween " + minimum +
						" and " + maximum +
						'}';
	}
}

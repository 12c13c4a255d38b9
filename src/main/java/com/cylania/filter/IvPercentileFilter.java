/*
 * Applies the shared implied volatility bounds and out-of-range flags to each underlying quote's
 * implied volatility percentile.
 */
package com.cylania.filter;

import com.cylania.trade.model.UnderlyingQuote;

import tasty.common.Percent;

public class IvPercentileFilter extends IvStatFilter {
	public IvPercentileFilter() {
		super(UnderlyingQuote.Property.impliedVolatilityPercentile);
	}

	@Override
	protected Percent getIvStats(UnderlyingQuote quote) {
		return quote.getImpliedVolatilityPercentile();
	}
}

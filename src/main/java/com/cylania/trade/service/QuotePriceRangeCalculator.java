/*
 * Declares how a quote price range is computed from an underlying quote and an option expiration,
 * with the result wrapped in a WrappedRequestState.
 */
package com.cylania.trade.service;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.WrappedRequestState;

public interface QuotePriceRangeCalculator {
	
	WrappedRequestState<QuotePriceRange> calculateRange(UnderlyingQuote underlyingQuote, OptionExpiration optionExpiration);
}

/*
 * Builds a price range for an underlying quote from that day's low and high, stretched to take in
 * the last or mid price. The expiration argument is not used. The async method waits for the quote
 * to complete and then calls the synchronous calculation.
 */
package com.cylania.trade.service;

import com.cylania.orderEntry.model.PriceRangeOverlayMode;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class DailyLowHighRangeCalculator implements QuotePriceRangeCalculator {

    @Inject
    public DailyLowHighRangeCalculator() {
    }

    @Override
    public WrappedRequestState<QuotePriceRange> calculateRange(UnderlyingQuote underlyingQuote, OptionExpiration optionExpiration) {
        WrappedRequestState<QuotePriceRange> requestState = new WrappedRequestState<>();
        underlyingQuote.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                // Only an error is passed through to the result. Any other completion computes the
                // range from the quote's current values.
                if (state.isError()) {
                    requestState.syncWithAnotherRequest(state);
                    return;
                }
                QuotePriceRange quotePriceRange = calculateRange(underlyingQuote);
                requestState.setLoaded(quotePriceRange);
            }
        });
        return requestState;
    }

    /**
     * The range is widened so the current price always falls inside it. For example, last 105,
     * high 103 and low 98 give a range of 98 to 105.
     */
    public QuotePriceRange calculateRange(UnderlyingQuote underlyingQuote) {
        double last = underlyingQuote.getLastOrMid();
        double dailyHigh = underlyingQuote.getHigh();
        double dailyLow = underlyingQuote.getLow();
        double upper = Math.max(last, dailyHigh);
        double lower = Math.min(last, dailyLow);
        return new QuotePriceRange(lower, upper, underlyingQuote.getSecurity(), PriceRangeOverlayMode.DAILY_LOW_HIGH);
    }


}

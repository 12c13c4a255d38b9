/*
 * Estimates an expected-move price range from option prices at one expiration. The strike closest
 * to the underlying's mid-or-last is used, along with the two strikes below it for puts and the
 * two above it for calls. Option quotes are kept in a ten-second cache that loads through
 * QuoteService and is given its unsubscribe call. calculateRange first waits for the underlying
 * quote, then builds a Context of six option quotes, then waits for all six before computing the
 * range.
 */
package com.cylania.trade.service;

import com.cylania.orderEntry.model.PriceRangeOverlayMode;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionStrikes;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.OptionQuoteRequestState;
import com.cylania.util.RequestState;
import com.cylania.util.TtlCache;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

@Reusable
public class ExpectedMoveRangeCalculator implements QuotePriceRangeCalculator {
    static final long QUOTE_CACHE_TTL = TimeUnit.SECONDS.toMillis(10L);

    /**
     * The three weights add up to 1.0, so the expected move is a weighted average of the straddle
     * price and two strangle prices.
     */
    private static final double FIRST_STRANGLE_WEIGHT = 0.3;
    private static final double SECOND_STRANGLE_WEIGHT = 0.1;
    private static final double STRADDLE_WEIGHT = 0.6;

    private final TtlCache<Security, OptionQuote> quoteCache;

    @Inject
    public ExpectedMoveRangeCalculator(QuoteService quoteService,
                                       RunLoop runLoop) {
        // The cache loads each option quote through quoteService.getOptionQuote. It also receives
        // a second callback that unsubscribes that quote.
        quoteCache = new TtlCache<>(runLoop, QUOTE_CACHE_TTL, quoteService::getOptionQuote, optionQuote -> quoteService.unsubscribeOptionQuotes(optionQuote));
    }


    @Override
    public WrappedRequestState<QuotePriceRange> calculateRange(UnderlyingQuote quote, OptionExpiration expiration) {
        WrappedRequestState<QuotePriceRange> result = new WrappedRequestState<>();
        quote.addCompleteListener(quoteState -> {
            if (quoteState.isError()) {
                // This syncs with the quote itself rather than the listener argument, so the
                // result takes on the quote's error state.
                result.syncWithAnotherRequest(quote);
                return;
            }
            Context context = buildContext(quote, expiration);
            // If there is no usable ATM strike, or any of the six legs is missing, the result is
            // set to error and no range is computed.
            if (context == null || !context.isValid()) {
                result.setError(true);
                return;
            }
            RequestState quotesReady = context.allQuotesReady();
            quotesReady.addCompleteListener(quotesState -> {
                if (quotesState.isError()) {
                    result.syncWithAnotherRequest(quotesReady);
                    return;
                }
                result.setLoaded(calculateRange(context));
            });
        });
        return result;
    }

    /**
     * For example, a straddle of 3 + 2.5, a first strangle of 2 + 1.8 and a second of 1.2 + 1.0
     * give 5.5*0.6 + 3.8*0.3 + 2.2*0.1 = 4.66. At price 100 the range is 95.34 to 104.66. The
     * bottom is clamped at 0, so a price of 3 gives 0 to 7.66.
     */
    public QuotePriceRange calculateRange(Context context) {
        double expectedMove = context.getExpectedMove();
        double bottom, top;
        double price = context.underlyingQuote.getLastOrMid();
        bottom = Math.max(0.0, price - expectedMove);
        top = price + expectedMove;
        return new QuotePriceRange(bottom, top, context.underlyingQuote.getSecurity(), PriceRangeOverlayMode.EXPECTED_MOVE_EARNINGS);
    }

    private Context buildContext(UnderlyingQuote quote, OptionExpiration expiration) {
        Context context = new Context(quote);
        // The ATM strike is picked from mid-or-last, while calculateRange centres the range on
        // last-or-mid.
        int atmStrikeIndex = expiration.indexStrikeClosestTo(quote.getMidOrLast());
        OptionStrikes strikes = expiration.getStrikes();
        // An index outside the strike list, such as a negative one, means there is no ATM strike,
        // and the method returns null.
        if (atmStrikeIndex < 0 || atmStrikeIndex >= strikes.size()) {
            return null;
        }
        OptionStrike strike = strikes.get(atmStrikeIndex);
        context.straddleCall = quoteCache.get(strike.getCallSecurity());
        context.straddlePut = quoteCache.get(strike.getPutSecurity());
        // Puts use negative offsets and calls use positive ones, so each helper checks only the
        // bound its offset can cross.
        context.firstStranglePut = putAtOffset(strikes, atmStrikeIndex, -1);
        context.secondStranglePut = putAtOffset(strikes, atmStrikeIndex, -2);
        context.firstStrangleCall = callAtOffset(strikes, atmStrikeIndex, 1);
        context.secondStrangleCall = callAtOffset(strikes, atmStrikeIndex, 2);
        return context;
    }

    private OptionQuote callAtOffset(OptionStrikes strikes, int atmStrikeIndex, int amt) {
        int callIndex = atmStrikeIndex + amt;
        if (callIndex >= strikes.size()) {
            return null;
        }
        OptionStrike strike = strikes.get(atmStrikeIndex + amt);
        return quoteCache.get(strike.getCallSecurity());
    }

    private OptionQuote putAtOffset(OptionStrikes strikes, int atmStrikeIndex, int amt) {
        int putIndex = atmStrikeIndex + amt;
        // Returns null when the ATM strike is too near the start of the list. For example, with
        // the ATM at index 1, offset -2 gives -1 and the Context becomes invalid.
        if (putIndex < 0) {
            return null;
        }
        OptionStrike strike = strikes.get(atmStrikeIndex + amt);
        return quoteCache.get(strike.getPutSecurity());
    }

    /**
     * Holds the underlying quote and six option legs. The fields are package-private so
     * buildContext can fill them directly. The price getters read every leg, so isValid must pass
     * before getExpectedMove is called.
     */
    public static class Context {
        private final Quote underlyingQuote;
        OptionQuote straddleCall, straddlePut,
                firstStrangleCall, firstStranglePut,
                secondStrangleCall, secondStranglePut;

        public Context(Quote underlyingQuote) {
            this.underlyingQuote = underlyingQuote;
        }

        public RequestState allQuotesReady() {
            // Combines all six legs into one request state that completes once the whole set is
            // ready.
            return OptionQuoteRequestState.of(straddleCall, straddlePut, firstStrangleCall, secondStrangleCall, firstStranglePut, secondStranglePut);
        }

        public double getExpectedMove() {
            double move = 0.0;
            double straddle = getStraddlePrice() * STRADDLE_WEIGHT;
            double firstStrangle = getFirstStranglePrice() * FIRST_STRANGLE_WEIGHT;
            double secondStrangle = getSecondStranglePrice() * SECOND_STRANGLE_WEIGHT;
            move += straddle;
            move += firstStrangle;
            move += secondStrangle;
            return move;
        }

        public double getSecondStranglePrice() {
            return secondStrangleCall.getLastOrMid() + secondStranglePut.getLastOrMid();
        }

        public double getFirstStranglePrice() {
            return firstStrangleCall.getLastOrMid() + firstStranglePut.getLastOrMid();
        }

        public double getStraddlePrice() {
            return straddleCall.getLastOrMid() + straddlePut.getLastOrMid();
        }

        public boolean isValid() {
            return underlyingQuote != null &&
                    straddlePut != null && straddleCall != null &&
                    firstStrangleCall != null && firstStranglePut != null &&
                    secondStrangleCall != null && secondStranglePut != null;
        }
    }

}

/*
 * Chooses and computes the price-range overlay for an order-entry quote, and picks which option
 * expiration that overlay should use. calculateRange reads the overlay mode from the session's
 * view preferences on every call. It hands the quote and expiration to the daily low/high
 * calculator or the expected-move calculator. Every other case yields a loaded but empty result.
 * getOptionExpiration reads the selected chain from the shared option-chain state, so its answer
 * follows that selection.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.PriceRangeOverlayMode;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.pop.PopService;
import com.cylania.preference.ui.OrderEntryViewPreferences;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.service.DailyLowHighRangeCalculator;
import com.cylania.trade.service.ExpectedMoveRangeCalculator;
import com.cylania.trade.service.QuotePriceRangeCalculator;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.NumericFindingMode;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import javax.inject.Inject;

/**
 * Dagger may hand out the same instance more than once, so the class keeps no per-call state; all
 * fields are set once in the constructor.
 */
@Reusable
public class QuotePriceRangeState implements QuotePriceRangeCalculator {

    private final AppSession appSession;
    private final DailyLowHighRangeCalculator dailyLowHighRangeCalculator;
    private final ExpectedMoveRangeCalculator expectedMoveRangeCalculator;
    private final OrderEntryOptionChainState optionChainState;

    @Inject
    public QuotePriceRangeState(final AppSession appSession,
                                final DailyLowHighRangeCalculator dailyLowHighRangeCalculator,
                                final ExpectedMoveRangeCalculator expectedMoveRangeCalculator,
                                final OrderEntryOptionChainState optionChainState) {
        this.appSession = appSession;
        this.dailyLowHighRangeCalculator = dailyLowHighRangeCalculator;
        this.expectedMoveRangeCalculator = expectedMoveRangeCalculator;
        this.optionChainState = optionChainState;
    }

    /**
     * Builds a fresh result already marked loaded with a null range, so callers can tell a
     * finished request with nothing to draw from one still pending. A new object is made per call,
     * so no caller shares another's result.
     */
    public static WrappedRequestState<QuotePriceRange> emptyRangeResult() {
        final WrappedRequestState<QuotePriceRange> emptyResult = new WrappedRequestState<>();
        emptyResult.setLoaded(null);
        return emptyResult;
    }

    @Override
    public WrappedRequestState<QuotePriceRange> calculateRange(final UnderlyingQuote quote,
                                                               final OptionExpiration expiration) {
        // Both arguments are needed; if either is null the preference lookup is skipped and
        // control falls through to the empty result at the end.
        if (quote != null && expiration != null) {
            // Preferences are read on each call instead of being cached, so a mode change takes
            // effect on the next calculation.
            final OrderEntryViewPreferences orderEntryViewPreferences = this.appSession.getOrderEntryViewPreferences();
            if (orderEntryViewPreferences == null) {
                return QuotePriceRangeState.emptyRangeResult();
            }
            final PriceRangeOverlayMode priceRangeOverlayMode = orderEntryViewPreferences.getRangeOverlayType();
            // NONE and an unset mode both mean no overlay, and are handled here so the switch
            // below only sees modes it can compute.
            if (priceRangeOverlayMode == null || PriceRangeOverlayMode.NONE == priceRangeOverlayMode) {
                return QuotePriceRangeState.emptyRangeResult();
            }
            return switch (priceRangeOverlayMode) {
                case DAILY_LOW_HIGH -> this.dailyLowHighRangeCalculator.calculateRange(quote, expiration);
                case EXPECTED_MOVE_EARNINGS -> this.expectedMoveRangeCalculator.calculateRange(quote, expiration);
                // Any enum value other than the two handled cases that reaches here throws instead
                // of returning an empty range.
                default -> throw new IllegalStateException("Unknown value: " + priceRangeOverlayMode);
            };
        }
        return QuotePriceRangeState.emptyRangeResult();
    }

    public ExpectedMoveRangeCalculator getExpectedMoveRangeCalculator() {
        return this.expectedMoveRangeCalculator;
    }

    /**
     * Returns null when no chain is selected or it has no expirations; otherwise it snaps a target
     * date to the chain's closest expiration. The target is the PopService default date for an
     * empty order. Otherwise it is the earliest expiration among the order's legs, or the default
     * again when no leg yields one. For example, legs on two different dates resolve to the chain
     * expiration nearest the earlier date.
     */
    public OptionExpiration getOptionExpiration(final OrderEntry orderEntry) {
        final OptionChain optionChain = this.optionChainState.getSelectedOptionChain();
        if (optionChain == null || optionChain.isEmpty()) {
            return null;
        }
        if (OrderEntryUtil.isEmpty(orderEntry)) {
            return optionChain.findNearestExpiration(PopService.createDefaultExpirationDate(),
                    NumericFindingMode.CLOSEST);
        }
        // The current time is passed in, presumably so that legs which have already expired are
        // not chosen.
        final SecurityEntry entryLegLowestExpiration = SecurityEntriesUtil.getEntryLowestExpirationDate(
                orderEntry.getLegs(),
                System.currentTimeMillis());
        if (entryLegLowestExpiration == null) {
            return optionChain.findNearestExpiration(PopService.createDefaultExpirationDate(),
                    NumericFindingMode.CLOSEST);
        }
        return optionChain.findNearestExpiration(entryLegLowestExpiration.getExpirationDate(),
                NumericFindingMode.CLOSEST);
    }
}

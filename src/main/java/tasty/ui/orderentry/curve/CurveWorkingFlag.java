/*
 * Represents one working order leg on the curve, choosing at construction between a stock and an
 * option delegate and handing that delegate to the base flag through getDelegate.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import tasty.runloop.RunLoop;

/**
 * A {@link CurveWorkingFlag} displays a {@link OrderStatusLeg}.
 */
public class CurveWorkingFlag extends CurveFlag<OrderStatusLeg> {
    private final CurveFlagSecurityEntryDelegate<OrderStatusLeg> delegate;

    public CurveWorkingFlag(final OrderEntryLoadingState loadingState,
            final CurveTicksState ticksState,
            final CurveVisibleState visibleState,
            final RunLoop loop,
            final OrderStatusLeg securityEntry) {
        super(ticksState, visibleState, loop, securityEntry);
        if (isUnderlying()) {
            // Only the stock branch reads the loading state, and it passes the underlying quote as
            // it stands at construction rather than the loading state itself.
            this.delegate = CurveFlagSecurityEntryDelegate.createStockWorkingFlagDelegate(this,
                    loadingState.getUnderlyingQuote());
        } else {
            this.delegate = CurveFlagSecurityEntryDelegate.createOptionWorkingFlagDelegate(this);
        }
    }

    @Override
    protected CurveFlagSecurityEntryDelegate<OrderStatusLeg> getDelegate() {
        return delegate;
    }
}

/*
 * A compact curve flag for a working order leg. Its behaviour comes from a delegate chosen once in
 * the constructor, based on whether the leg is on the underlying.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import tasty.runloop.RunLoop;

public class MiniCurveWorkingFlag extends MiniCurveFlag<OrderStatusLeg> {

  private final CurveFlagSecurityEntryDelegate<OrderStatusLeg> delegate;

  public MiniCurveWorkingFlag(OrderEntryLoadingState orderEntryLoadingState, CurveTicksState ticksState,
                              CurveVisibleState visibleState, RunLoop runLoop, OrderStatusLeg orderStatusLeg) {
    super(ticksState, visibleState, runLoop, orderStatusLeg);

    // The delegate is chosen here once and never replaced. Only the stock variant receives the
    // underlying quote from the loading state.
    if (isUnderlying()) {
      this.delegate = CurveFlagSecurityEntryDelegate.createStockWorkingFlagDelegate(this, orderEntryLoadingState.getUnderlyingQuote());
    }
    else {
      this.delegate = CurveFlagSecurityEntryDelegate.createOptionWorkingFlagDelegate(this);
    }
  }

  @Override
  protected CurveFlagSecurityEntryDelegate<OrderStatusLeg> getDelegate() {
    return this.delegate;
  }
}

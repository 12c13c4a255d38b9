/*
 * Builds CurveWorkingFlag instances whose order leg is supplied by the caller, while the loading
 * state, ticks state, visible state and run loop come from providers. It does not implement
 * Factory because get needs that leg argument; CurveWorkingFlagFactory_Impl exposes it through the
 * CurveWorkingFlagFactory interface.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class CurveWorkingFlag_Factory {
  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<CurveTicksState> curveTicksStateProvider;

  private final Provider<CurveVisibleState> curveVisibleStateProvider;

  private final Provider<RunLoop> runLoopProvider;

  public CurveWorkingFlag_Factory(Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider, Provider<RunLoop> runLoopProvider) {
    this.loadingStateProvider = loadingStateProvider;
    this.curveTicksStateProvider = curveTicksStateProvider;
    this.curveVisibleStateProvider = curveVisibleStateProvider;
    this.runLoopProvider = runLoopProvider;
  }

  public static CurveWorkingFlag_Factory create(
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider, Provider<RunLoop> runLoopProvider) {
    return new CurveWorkingFlag_Factory(loadingStateProvider, curveTicksStateProvider, curveVisibleStateProvider, runLoopProvider);
  }

  /**
   * Skips the providers entirely; the leg comes last here, in the same position as in the flag
   * constructor.
   */
  public static CurveWorkingFlag newInstance(OrderEntryLoadingState loadingState,
      CurveTicksState ticksState, CurveVisibleState visibleState, RunLoop loop,
      OrderStatusLeg securityEntry) {
    return new CurveWorkingFlag(loadingState, ticksState, visibleState, loop, securityEntry);
  }

  /**
   * Resolves all four providers afresh on each call and always returns a new flag, so callers must
   * keep the result if they want the same flag again.
   */
  public CurveWorkingFlag get(OrderStatusLeg securityEntry) {
    return newInstance(loadingStateProvider.get(), curveTicksStateProvider.get(), curveVisibleStateProvider.get(), runLoopProvider.get(), securityEntry);
  }
}

/*
 * Builds MiniCurveWorkingFlag objects by combining an OrderStatusLeg from the caller with a
 * loading state, a ticks state, a visible state and a run loop obtained from providers.
 * MiniCurveWorkingFlagFactory_Impl calls get once for each working leg.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class MiniCurveWorkingFlag_Factory {
  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<CurveTicksState> curveTicksStateProvider;

  private final Provider<CurveVisibleState> curveVisibleStateProvider;

  private final Provider<RunLoop> runLoopProvider;

  public MiniCurveWorkingFlag_Factory(Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider, Provider<RunLoop> runLoopProvider) {
    this.loadingStateProvider = loadingStateProvider;
    this.curveTicksStateProvider = curveTicksStateProvider;
    this.curveVisibleStateProvider = curveVisibleStateProvider;
    this.runLoopProvider = runLoopProvider;
  }

  /**
   * Stores the providers without calling them. Nothing is resolved until get is called.
   */
  public static MiniCurveWorkingFlag_Factory create(
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider, Provider<RunLoop> runLoopProvider) {
    return new MiniCurveWorkingFlag_Factory(loadingStateProvider, curveTicksStateProvider, curveVisibleStateProvider, runLoopProvider);
  }

  /**
   * Parameters follow the order of the flag's constructor, with the leg last.
   */
  public static MiniCurveWorkingFlag newInstance(OrderEntryLoadingState orderEntryLoadingState,
      CurveTicksState curveTicksState, CurveVisibleState curveVisibleState, RunLoop runLoop,
      OrderStatusLeg orderStatusLeg) {
    return new MiniCurveWorkingFlag(orderEntryLoadingState, curveTicksState, curveVisibleState, runLoop, orderStatusLeg);
  }

  /**
   * All four providers are queried on every call. The flag reads the underlying quote from the
   * loading state once, during construction, and only when the leg is on the underlying.
   */
  public MiniCurveWorkingFlag get(OrderStatusLeg orderStatusLeg) {
    return newInstance(loadingStateProvider.get(), curveTicksStateProvider.get(), curveVisibleStateProvider.get(), runLoopProvider.get(), orderStatusLeg);
  }
}

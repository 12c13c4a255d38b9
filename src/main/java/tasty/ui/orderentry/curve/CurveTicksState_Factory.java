/*
 * Creates CurveTicksState for Dagger from four providers. get() resolves the loading state, the
 * option chain state, the run loop and the column factory at call time and passes them to the
 * constructor in that order. Each get() call constructs a new CurveTicksState, whose constructor
 * registers observers and may queue an update at once.
 */
package tasty.ui.orderentry.curve;

import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class CurveTicksState_Factory implements Factory {
  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<CurveColumnFactory> curveTickColumnFactoryProvider;

  /**
   * Only stores the providers; nothing is resolved or built until get() runs.
   */
  public CurveTicksState_Factory(Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<CurveColumnFactory> curveTickColumnFactoryProvider) {
    this.loadingStateProvider = loadingStateProvider;
    this.optionChainStateProvider = optionChainStateProvider;
    this.runLoopProvider = runLoopProvider;
    this.curveTickColumnFactoryProvider = curveTickColumnFactoryProvider;
  }

  @Override
  public CurveTicksState get() {
    return newInstance(loadingStateProvider.get(), optionChainStateProvider.get(), runLoopProvider.get(), curveTickColumnFactoryProvider.get());
  }

  public static CurveTicksState_Factory create(
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<CurveColumnFactory> curveTickColumnFactoryProvider) {
    return new CurveTicksState_Factory(loadingStateProvider, optionChainStateProvider, runLoopProvider, curveTickColumnFactoryProvider);
  }

  /**
   * Shared construction step used by get(); it takes dependencies that are already resolved.
   */
  public static CurveTicksState newInstance(OrderEntryLoadingState loadingState,
      OrderEntryOptionChainState optionChainState, RunLoop runLoop,
      CurveColumnFactory curveTickColumnFactory) {
    return new CurveTicksState(loadingState, optionChainState, runLoop, curveTickColumnFactory);
  }
}

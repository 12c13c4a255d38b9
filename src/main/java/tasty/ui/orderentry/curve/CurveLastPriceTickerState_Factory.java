/*
 * Builds CurveLastPriceTickerState objects for Dagger. get() asks each of the five providers for a
 * value on every call and passes them to newInstance, which calls the public constructor that
 * takes the whole OrderEntryLoadingState. create is a static form of the constructor. newInstance
 * lets a caller that already holds the loading state, tick state, visible state and analysis state
 * build the ticker directly, without going through providers.
 */
package tasty.ui.orderentry.curve;

import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;

public final class CurveLastPriceTickerState_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<CurveTicksState> curveTicksStateProvider;

  private final Provider<CurveVisibleState> curveVisibleStateProvider;

  private final Provider<CurveAnalysisState> curveAnalysisStateProvider;

  public CurveLastPriceTickerState_Factory(Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider,
      Provider<CurveAnalysisState> curveAnalysisStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.curveTicksStateProvider = curveTicksStateProvider;
    this.curveVisibleStateProvider = curveVisibleStateProvider;
    this.curveAnalysisStateProvider = curveAnalysisStateProvider;
  }

  @Override
  public CurveLastPriceTickerState get() {
    // Each call constructs a new ticker, which registers its own run-loop updaters and quote
    // listener; sharing depends on how the providers are bound.
    return newInstance(runLoopProvider.get(), orderEntryLoadingStateProvider.get(), curveTicksStateProvider.get(), curveVisibleStateProvider.get(), curveAnalysisStateProvider.get());
  }

  public static CurveLastPriceTickerState_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider,
      Provider<CurveAnalysisState> curveAnalysisStateProvider) {
    return new CurveLastPriceTickerState_Factory(runLoopProvider, orderEntryLoadingStateProvider, curveTicksStateProvider, curveVisibleStateProvider, curveAnalysisStateProvider);
  }

  public static CurveLastPriceTickerState newInstance(RunLoop runLoop,
      OrderEntryLoadingState orderEntryLoadingState, CurveTicksState curveTicksState,
      CurveVisibleState curveVisibleState, CurveAnalysisState curveAnalysisState) {
    // Uses the injected constructor, which reads the underlying-quote property from the loading
    // state itself.
    return new CurveLastPriceTickerState(runLoop, orderEntryLoadingState, curveTicksState, curveVisibleState, curveAnalysisState);
  }
}

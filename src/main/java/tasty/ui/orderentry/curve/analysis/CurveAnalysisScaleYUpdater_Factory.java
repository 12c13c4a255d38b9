/*
 * Builds CurveAnalysisScaleYUpdater instances from five providers, one for each constructor
 * argument. The static create method stores the providers in a new factory, and newInstance calls
 * the updater's constructor directly with ready values.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class CurveAnalysisScaleYUpdater_Factory implements Factory {
  /**
   * Each provider field matches one constructor parameter of the updater, in the same order.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<CurveAnalysisGraphicsState> graphicsStateProvider;

  private final Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider;

  public CurveAnalysisScaleYUpdater_Factory(Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisGraphicsState> graphicsStateProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.analysisStateProvider = analysisStateProvider;
    this.graphicsStateProvider = graphicsStateProvider;
    this.entriesStateProvider = entriesStateProvider;
  }

  @Override
  public CurveAnalysisScaleYUpdater get() {
    // Each call to get asks every provider for a value in argument order and builds a new updater,
    // so any sharing of the injected states depends on the providers themselves.
    return newInstance(runLoopProvider.get(), orderEntryLoadingStateProvider.get(), analysisStateProvider.get(), graphicsStateProvider.get(), entriesStateProvider.get());
  }

  /**
   * Only wraps the providers; no provider is called until get runs.
   */
  public static CurveAnalysisScaleYUpdater_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisGraphicsState> graphicsStateProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider) {
    return new CurveAnalysisScaleYUpdater_Factory(runLoopProvider, orderEntryLoadingStateProvider, analysisStateProvider, graphicsStateProvider, entriesStateProvider);
  }

  /**
   * Skips the providers entirely, so callers must pass non-provider instances in the constructor's
   * argument order.
   */
  public static CurveAnalysisScaleYUpdater newInstance(RunLoop runLoop,
      OrderEntryLoadingState orderEntryLoadingState, CurveAnalysisState analysisState,
      CurveAnalysisGraphicsState graphicsState, CurveAnalysisSecurityEntriesState entriesState) {
    return new CurveAnalysisScaleYUpdater(runLoop, orderEntryLoadingState, analysisState, graphicsState, entriesState);
  }
}

/*
 * Builds CurveAnalysisGraphicsState objects for dependency injection. It stores one Provider per
 * constructor argument, and each get() asks every provider for a value and hands them, in
 * constructor order, to newInstance. The static create builds the factory, and newInstance builds
 * the state object directly from already resolved dependencies.
 */
package tasty.ui.orderentry.curve.analysis;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveGutterState;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveVisibleState;

/**
 * A {@link Factory} implementation for the {@link CurveAnalysisGraphicsState} class.
 */
public final class CurveAnalysisGraphicsState_Factory implements Factory {
  /**
   * One provider per dependency of CurveAnalysisGraphicsState, each queried anew on every get().
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<CurveAnalysisSecurityEntriesState> analysisSecurityEntriesStateProvider;

  private final Provider<CurveAnalysisStatistics> analysisStatisticsProvider;

  private final Provider<CurveTicksState> curveTicksStateProvider;

  private final Provider<CurveGutterState> curveGutterStateProvider;

  private final Provider<CurveDistributionState> curveDistributionStateProvider;

  private final Provider<CurveVisibleState> curveVisibleStateProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() is called.
   */
  public CurveAnalysisGraphicsState_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisSecurityEntriesState> analysisSecurityEntriesStateProvider,
      Provider<CurveAnalysisStatistics> analysisStatisticsProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveGutterState> curveGutterStateProvider,
      Provider<CurveDistributionState> curveDistributionStateProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider
  ) {
    this.runLoopProvider = runLoopProvider;
    this.analysisStateProvider = analysisStateProvider;
    this.analysisSecurityEntriesStateProvider = analysisSecurityEntriesStateProvider;
    this.analysisStatisticsProvider = analysisStatisticsProvider;
    this.curveTicksStateProvider = curveTicksStateProvider;
    this.curveGutterStateProvider = curveGutterStateProvider;
    this.curveDistributionStateProvider = curveDistributionStateProvider;
    this.curveVisibleStateProvider = curveVisibleStateProvider;
  }

  @Override
  public CurveAnalysisGraphicsState get() {
    // Each call resolves all eight providers again and constructs a separate
    // CurveAnalysisGraphicsState.
    return newInstance(runLoopProvider.get(), analysisStateProvider.get(), analysisSecurityEntriesStateProvider.get(), analysisStatisticsProvider.get(), curveTicksStateProvider.get(), curveGutterStateProvider.get(), curveDistributionStateProvider.get(), curveVisibleStateProvider.get());
  }

  /**
   * A static alternative to the constructor that takes the same providers in the same order.
   */
  public static CurveAnalysisGraphicsState_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisSecurityEntriesState> analysisSecurityEntriesStateProvider,
      Provider<CurveAnalysisStatistics> analysisStatisticsProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveGutterState> curveGutterStateProvider,
      Provider<CurveDistributionState> curveDistributionStateProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider
  ) {
    return new CurveAnalysisGraphicsState_Factory(runLoopProvider, analysisStateProvider, analysisSecurityEntriesStateProvider, analysisStatisticsProvider, curveTicksStateProvider, curveGutterStateProvider, curveDistributionStateProvider, curveVisibleStateProvider);
  }

  /**
   * Calls the injected constructor directly, so callers that already hold the dependencies can
   * skip the providers. The argument order must match the constructor.
   */
  public static CurveAnalysisGraphicsState newInstance(
      RunLoop runLoop,
      CurveAnalysisState analysisState,
      CurveAnalysisSecurityEntriesState analysisSecurityEntriesState,
      CurveAnalysisStatistics analysisStatistics,
      CurveTicksState curveTicksState,
      CurveGutterState curveGutterState,
      CurveDistributionState curveDistributionState,
      CurveVisibleState curveVisibleState
  ) {
    return new CurveAnalysisGraphicsState(runLoop, analysisState, analysisSecurityEntriesState, analysisStatistics, curveTicksState, curveGutterState, curveDistributionState, curveVisibleState);
  }
}

/*
 * Dagger factory for CurveAnalysisOptionExpiredHelper. It stores the analysis-state and run-loop
 * providers, and each get() resolves both and calls the helper's constructor through newInstance.
 * The static create mirrors the constructor and resolves nothing.
 */
package tasty.ui.orderentry.curve.analysis;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class CurveAnalysisOptionExpiredHelper_Factory implements Factory<CurveAnalysisOptionExpiredHelper> {
  private final Provider<CurveAnalysisState> curveAnalysisStateProvider;

  private final Provider<RunLoop> runLoopProvider;

  public CurveAnalysisOptionExpiredHelper_Factory(
      Provider<CurveAnalysisState> curveAnalysisStateProvider, Provider<RunLoop> runLoopProvider) {
    this.curveAnalysisStateProvider = curveAnalysisStateProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public CurveAnalysisOptionExpiredHelper get() {
    return newInstance(curveAnalysisStateProvider.get(), runLoopProvider.get());
  }

  public static CurveAnalysisOptionExpiredHelper_Factory create(
      Provider<CurveAnalysisState> curveAnalysisStateProvider, Provider<RunLoop> runLoopProvider) {
    return new CurveAnalysisOptionExpiredHelper_Factory(curveAnalysisStateProvider, runLoopProvider);
  }

  public static CurveAnalysisOptionExpiredHelper newInstance(
      CurveAnalysisState curveAnalysisState, RunLoop runLoop) {
    // Every helper built here registers its own throttled listener on the given state's
    // properties, and that listener stays until the helper is torn down.
    return new CurveAnalysisOptionExpiredHelper(curveAnalysisState, runLoop);
  }
}

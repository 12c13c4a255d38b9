/*
 * Builds CurveDistributionCanvasHelper instances for Dagger from four providers: run loop, ticks
 * state, visible state and distribution state. The public static newInstance can reach the
 * package-private constructor because it is in the same package. Each get call asks every provider
 * for a value and makes a new helper; the factory itself caches nothing.
 */
package tasty.ui.orderentry.curve;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class CurveDistributionCanvasHelper_Factory implements Factory<CurveDistributionCanvasHelper> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<CurveTicksState> curveTicksStateProvider;

  private final Provider<CurveVisibleState> visibleStateProvider;

  private final Provider<CurveDistributionState> distributionStateProvider;

  public CurveDistributionCanvasHelper_Factory(Provider<RunLoop> runLoopProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveVisibleState> visibleStateProvider,
      Provider<CurveDistributionState> distributionStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.curveTicksStateProvider = curveTicksStateProvider;
    this.visibleStateProvider = visibleStateProvider;
    this.distributionStateProvider = distributionStateProvider;
  }

  /**
   * Provider order must match the constructor's parameter order: run loop, ticks state, visible
   * state, distribution state.
   */
  @Override
  public CurveDistributionCanvasHelper get() {
    return newInstance(runLoopProvider.get(), curveTicksStateProvider.get(), visibleStateProvider.get(), distributionStateProvider.get());
  }

  /**
   * Stores the providers without calling them; nothing is resolved until get.
   */
  public static CurveDistributionCanvasHelper_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveVisibleState> visibleStateProvider,
      Provider<CurveDistributionState> distributionStateProvider) {
    return new CurveDistributionCanvasHelper_Factory(runLoopProvider, curveTicksStateProvider, visibleStateProvider, distributionStateProvider);
  }

  public static CurveDistributionCanvasHelper newInstance(RunLoop runLoop,
      CurveTicksState ticksState, CurveVisibleState visibleState,
      CurveDistributionState distributionState) {
    return new CurveDistributionCanvasHelper(runLoop, ticksState, visibleState, distributionState);
  }
}

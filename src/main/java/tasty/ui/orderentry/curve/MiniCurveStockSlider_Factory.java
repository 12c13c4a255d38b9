/*
 * Dagger Factory that builds a MiniCurveStockSlider from four injected providers, fetching each
 * dependency at the moment get is called.
 */
package tasty.ui.orderentry.curve;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class MiniCurveStockSlider_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<CurveVisibleState> curveVisibleStateProvider;

  private final Provider<CurveTicksState> curveTicksStateProvider;

  private final Provider<CurveStockSlider> curveStockSliderProvider;

  public MiniCurveStockSlider_Factory(Provider<RunLoop> runLoopProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveStockSlider> curveStockSliderProvider) {
    this.runLoopProvider = runLoopProvider;
    this.curveVisibleStateProvider = curveVisibleStateProvider;
    this.curveTicksStateProvider = curveTicksStateProvider;
    this.curveStockSliderProvider = curveStockSliderProvider;
  }

  @Override
  public MiniCurveStockSlider get() {
    // Each call builds a new slider that attaches listeners to whichever CurveStockSlider the
    // provider returns. The scope of that provider therefore decides which source the mini slider
    // follows.
    return newInstance(runLoopProvider.get(), curveVisibleStateProvider.get(), curveTicksStateProvider.get(), curveStockSliderProvider.get());
  }

  public static MiniCurveStockSlider_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveStockSlider> curveStockSliderProvider) {
    // Only stores the providers. No dependency is requested until get is called.
    return new MiniCurveStockSlider_Factory(runLoopProvider, curveVisibleStateProvider, curveTicksStateProvider, curveStockSliderProvider);
  }

  public static MiniCurveStockSlider newInstance(RunLoop runLoop,
      CurveVisibleState curveVisibleState, CurveTicksState curveTicksState,
      CurveStockSlider curveStockSlider) {
    // The slider's constructor is package-private, so this public method is how code outside the
    // package can build one with explicit dependencies.
    return new MiniCurveStockSlider(runLoop, curveVisibleState, curveTicksState, curveStockSlider);
  }
}

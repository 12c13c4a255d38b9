/*
 * Holds providers for the run loop, the visible state and the ticks state. For each leg passed to
 * get, it pulls a value from each provider and builds a new slider. newInstance is the single path
 * to the package-private constructor.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OrderEntryLeg;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class MiniCurveOptionSlider_Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<CurveVisibleState> curveVisibleStateProvider;

  private final Provider<CurveTicksState> curveTicksStateProvider;

  public MiniCurveOptionSlider_Factory(Provider<RunLoop> runLoopProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.curveVisibleStateProvider = curveVisibleStateProvider;
    this.curveTicksStateProvider = curveTicksStateProvider;
  }

  public static MiniCurveOptionSlider_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider) {
    return new MiniCurveOptionSlider_Factory(runLoopProvider, curveVisibleStateProvider, curveTicksStateProvider);
  }

  public static MiniCurveOptionSlider newInstance(RunLoop runLoop,
      CurveVisibleState visibleState, CurveTicksState ticksState, OrderEntryLeg optionLeg) {
    return new MiniCurveOptionSlider(runLoop, visibleState, ticksState, optionLeg);
  }

  public MiniCurveOptionSlider get(OrderEntryLeg optionLeg) {
    // Calls each provider once per slider. Whether sliders share a run loop or state depends on
    // how those providers are bound.
    return newInstance(runLoopProvider.get(), curveVisibleStateProvider.get(), curveTicksStateProvider.get(), optionLeg);
  }
}

/*
 * Dagger factory that builds CurveGutterState from nine providers. get() takes one value from each
 * provider and hands them to newInstance, which calls the injected constructor. create() and
 * newInstance() are static entry points that take providers and resolved values respectively.
 */
package tasty.ui.orderentry.curve;

import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

/**
 * Implements dagger's Factory and holds Providers rather than values, so no dependency is created
 * until get() runs.
 */
public final class CurveGutterState_Factory implements Factory<CurveGutterState> {
  /**
   * One provider for each constructor parameter of CurveGutterState, kept in that parameter order.
   */
  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<CurveFlagsState> curveFlagsStateProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<CurveTicksState> curveTicksStateProvider;

  private final Provider<CurveVisibleState> curveVisibleStateProvider;

  private final Provider<CurveLegSlidersState> curveLegSlidersStateProvider;

  private final Provider<CurveStockSlider> curveStockSliderProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<CurveLastPriceTickerState> curveLastPriceTickerStateProvider;

  /**
   * Only stores the providers; nothing is resolved here.
   */
  public CurveGutterState_Factory(Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<CurveFlagsState> curveFlagsStateProvider, Provider<RunLoop> runLoopProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider,
      Provider<CurveLegSlidersState> curveLegSlidersStateProvider,
      Provider<CurveStockSlider> curveStockSliderProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveLastPriceTickerState> curveLastPriceTickerStateProvider) {
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.curveFlagsStateProvider = curveFlagsStateProvider;
    this.runLoopProvider = runLoopProvider;
    this.curveTicksStateProvider = curveTicksStateProvider;
    this.curveVisibleStateProvider = curveVisibleStateProvider;
    this.curveLegSlidersStateProvider = curveLegSlidersStateProvider;
    this.curveStockSliderProvider = curveStockSliderProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.curveLastPriceTickerStateProvider = curveLastPriceTickerStateProvider;
  }

  /**
   * Resolves every provider on each call and builds a new CurveGutterState each time; this method
   * caches nothing itself.
   */
  @Override
  public CurveGutterState get() {
    // Reads the providers in the constructor's parameter order. Every parameter type differs, so a
    // wrong order fails to compile instead of miswiring silently.
    return newInstance(orderEntryLoadingStateProvider.get(), curveFlagsStateProvider.get(), runLoopProvider.get(), curveTicksStateProvider.get(), curveVisibleStateProvider.get(), curveLegSlidersStateProvider.get(), curveStockSliderProvider.get(), structureChangedTrackerProvider.get(), curveLastPriceTickerStateProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same nine providers.
   */
  public static CurveGutterState_Factory create(
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<CurveFlagsState> curveFlagsStateProvider, Provider<RunLoop> runLoopProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider,
      Provider<CurveLegSlidersState> curveLegSlidersStateProvider,
      Provider<CurveStockSlider> curveStockSliderProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveLastPriceTickerState> curveLastPriceTickerStateProvider) {
    return new CurveGutterState_Factory(orderEntryLoadingStateProvider, curveFlagsStateProvider, runLoopProvider, curveTicksStateProvider, curveVisibleStateProvider, curveLegSlidersStateProvider, curveStockSliderProvider, structureChangedTrackerProvider, curveLastPriceTickerStateProvider);
  }

  /**
   * Builds an instance from values that are already resolved. get() routes through here, so
   * construction happens in one place.
   */
  public static CurveGutterState newInstance(OrderEntryLoadingState orderEntryLoadingState,
      CurveFlagsState curveFlagsState, RunLoop loop, CurveTicksState curveTicksState,
      CurveVisibleState curveVisibleState, CurveLegSlidersState curveLegSlidersState,
      CurveStockSlider stockSlider, StructureChangedTracker structureChangedTracker,
      CurveLastPriceTickerState curveLastPriceTickerState) {
    return new CurveGutterState(orderEntryLoadingState, curveFlagsState, loop, curveTicksState, curveVisibleState, curveLegSlidersState, stockSlider, structureChangedTracker, curveLastPriceTickerState);
  }
}

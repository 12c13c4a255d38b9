/*
 * Dagger factory that builds CurveLegSlidersState from five providers: a structure-change tracker,
 * full-size and mini option slider factories, and full-size and mini stock sliders. Callers either
 * make one through create and then call get, which pulls each dependency from its provider, or
 * pass ready dependencies straight to newInstance.
 */
package tasty.ui.orderentry.curve;

import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurveLegSlidersState_Factory implements Factory {
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<CurveOptionSliderFactory> optionSliderFactoryProvider;

  private final Provider<MiniCurveOptionSliderFactory> miniOptionSliderFactoryProvider;

  private final Provider<CurveStockSlider> stockSliderProvider;

  private final Provider<MiniCurveStockSlider> miniStockSliderProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called, so building this factory
   * never builds a dependency.
   */
  public CurveLegSlidersState_Factory(Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<CurveOptionSliderFactory> optionSliderFactoryProvider, Provider<MiniCurveOptionSliderFactory> miniOptionSliderFactoryProvider, Provider<CurveStockSlider> stockSliderProvider, Provider<MiniCurveStockSlider> miniStockSliderProvider) {
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.optionSliderFactoryProvider = optionSliderFactoryProvider;
    this.miniOptionSliderFactoryProvider = miniOptionSliderFactoryProvider;
    this.stockSliderProvider = stockSliderProvider;
    this.miniStockSliderProvider = miniStockSliderProvider;
  }

  public static CurveLegSlidersState_Factory create(Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<CurveOptionSliderFactory> optionSliderFactoryProvider, Provider<MiniCurveOptionSliderFactory> miniOptionSliderFactoryProvider, Provider<CurveStockSlider> stockSliderProvider, Provider<MiniCurveStockSlider> miniStockSliderProvider) {
    return new CurveLegSlidersState_Factory(structureChangedTrackerProvider, optionSliderFactoryProvider, miniOptionSliderFactoryProvider, stockSliderProvider, miniStockSliderProvider);
  }

  /**
   * Takes already-resolved dependencies and calls the constructor with them unchanged, with no
   * provider lookups.
   */
  public static CurveLegSlidersState newInstance(StructureChangedTracker structureChangedTracker, CurveOptionSliderFactory optionSliderFactory, MiniCurveOptionSliderFactory miniOptionSliderFactory, CurveStockSlider stockSlider, MiniCurveStockSlider miniStockSlider) {
    return new CurveLegSlidersState(structureChangedTracker, optionSliderFactory, miniOptionSliderFactory, stockSlider, miniStockSlider);
  }

  /**
   * Each call asks all five providers in constructor order and returns a new CurveLegSlidersState;
   * whether the dependencies themselves are new or shared depends on how each provider is bound.
   */
  @Override
  public CurveLegSlidersState get() {
    return newInstance(this.structureChangedTrackerProvider.get(), this.optionSliderFactoryProvider.get(), this.miniOptionSliderFactoryProvider.get(), this.stockSliderProvider.get(), this.miniStockSliderProvider.get());
  }
}

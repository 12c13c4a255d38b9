/*
 * Dagger Factory for FiftyPercentPopManager that holds one provider per constructor argument.
 * get() resolves all five providers in constructor order and delegates to newInstance. Each call
 * therefore builds a new manager, and its constructor subscribes a fresh throttled updater to the
 * structure tracker and the pricing state. create() only stores the providers; nothing is resolved
 * until get() is called.
 */
package com.cylania.fiftypercentpop;

import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class FiftyPercentPopManager_Factory implements Factory<FiftyPercentPopManager> {
  private final Provider<FiftyPercentPopCalculator> fiftyPercentPopCalculatorProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  /**
   * The run loop supplied here drives the InitialDelayThrottle of the manager, so the timing of
   * updates follows this loop.
   */
  private final Provider<RunLoop> runLoopProvider;

  public FiftyPercentPopManager_Factory(
      Provider<FiftyPercentPopCalculator> fiftyPercentPopCalculatorProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<RunLoop> runLoopProvider) {
    this.fiftyPercentPopCalculatorProvider = fiftyPercentPopCalculatorProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public FiftyPercentPopManager get() {
    // Arguments follow the constructor order: calculator, structure tracker, market tracker,
    // pricing state, run loop. Each has a distinct type, so a swapped pair would not compile.
    return newInstance(fiftyPercentPopCalculatorProvider.get(), structureChangedTrackerProvider.get(), marketChangedTrackerProvider.get(), orderEntryPricingStateProvider.get(), runLoopProvider.get());
  }

  public static FiftyPercentPopManager_Factory create(
      Provider<FiftyPercentPopCalculator> fiftyPercentPopCalculatorProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<RunLoop> runLoopProvider) {
    return new FiftyPercentPopManager_Factory(fiftyPercentPopCalculatorProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryPricingStateProvider, runLoopProvider);
  }

  /**
   * Direct construction for callers that already hold the dependencies. It still goes through the
   * constructor, so it registers the same listeners and teardown.
   */
  public static FiftyPercentPopManager newInstance(
      FiftyPercentPopCalculator fiftyPercentPopCalculator,
      StructureChangedTracker structureChangedTracker, MarketChangedTracker marketChangedTracker,
      OrderEntryPricingState orderEntryPricingState, RunLoop runLoop) {
    return new FiftyPercentPopManager(fiftyPercentPopCalculator, structureChangedTracker, marketChangedTracker, orderEntryPricingState, runLoop);
  }
}

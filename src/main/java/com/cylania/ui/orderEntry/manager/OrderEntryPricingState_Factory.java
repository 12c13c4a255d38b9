/*
 * Supplies OrderEntryPricingState objects to Dagger from six injected Providers. create stores the
 * providers without calling them. get resolves each one at call time, in the constructor's
 * parameter order, and hands the results to newInstance, which always constructs a fresh
 * OrderEntryPricingState. newInstance can also be called directly when the six dependencies are
 * already at hand, which bypasses the providers.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.net.AppSession;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class OrderEntryPricingState_Factory implements Factory {
  /**
   * Providers stay unresolved until get runs, so a dependency is looked up only when an
   * OrderEntryPricingState is actually built.
   */
  private final Provider<MarketChangedTracker> marketChangeTrackerProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AppSession> sessionProvider;

  private final Provider<OrderEntryTimeInForceState> timeInForceStateProvider;

  private final Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

  public OrderEntryPricingState_Factory(
      Provider<MarketChangedTracker> marketChangeTrackerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<AppSession> sessionProvider,
      Provider<OrderEntryTimeInForceState> timeInForceStateProvider,
      Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider) {
    this.marketChangeTrackerProvider = marketChangeTrackerProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.runLoopProvider = runLoopProvider;
    this.sessionProvider = sessionProvider;
    this.timeInForceStateProvider = timeInForceStateProvider;
    this.orderEntryPreferenceHelperProvider = orderEntryPreferenceHelperProvider;
  }

  /**
   * Calls every provider once per invocation, so two calls produce two separate
   * OrderEntryPricingState objects, each built from whatever the providers return at that moment.
   */
  @Override
  public OrderEntryPricingState get() {
    return newInstance(
        marketChangeTrackerProvider.get(),
        structureChangedTrackerProvider.get(),
        runLoopProvider.get(),
        sessionProvider.get(),
        timeInForceStateProvider.get(),
        orderEntryPreferenceHelperProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; none of them is invoked here, so nothing is
   * resolved until get runs.
   */
  public static OrderEntryPricingState_Factory create(
      Provider<MarketChangedTracker> marketChangeTrackerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<AppSession> sessionProvider,
      Provider<OrderEntryTimeInForceState> timeInForceStateProvider,
      Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider) {
    return new OrderEntryPricingState_Factory(
        marketChangeTrackerProvider,
        structureChangedTrackerProvider,
        runLoopProvider,
        sessionProvider,
        timeInForceStateProvider,
        orderEntryPreferenceHelperProvider);
  }

  /**
   * Argument order mirrors the OrderEntryPricingState constructor, which takes the market tracker
   * first and the structure tracker second.
   */
  public static OrderEntryPricingState newInstance(
      MarketChangedTracker marketChangeTracker,
      StructureChangedTracker structureChangedTracker,
      RunLoop runLoop,
      AppSession session,
      OrderEntryTimeInForceState timeInForceState,
      OrderEntryPreferenceHelper orderEntryPreferenceHelper) {
    return new OrderEntryPricingState(
        marketChangeTracker,
        structureChangedTracker,
        runLoop,
        session,
        timeInForceState,
        orderEntryPreferenceHelper);
  }
}

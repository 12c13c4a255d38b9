/*
 * Builds OrderEntryTimeInForceState for injection. It takes the structure tracker, the run loop
 * and the order-types calculator from providers and passes them in the constructor's order.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

/**
 * One provider per constructor argument. None is read until get() runs.
 */
public final class OrderEntryTimeInForceState_Factory implements Factory {
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderTypesCalculator> orderTypesCalculatorProvider;

  public OrderEntryTimeInForceState_Factory(
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<RunLoop> runLoopProvider, Provider<OrderTypesCalculator> orderTypesCalculatorProvider) {
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.runLoopProvider = runLoopProvider;
    this.orderTypesCalculatorProvider = orderTypesCalculatorProvider;
  }

  @Override
  public OrderEntryTimeInForceState get() {
    // Each call draws from all three providers and creates a new object. That object subscribes
    // its own updater to the structure tracker.
    return newInstance(structureChangedTrackerProvider.get(), runLoopProvider.get(), orderTypesCalculatorProvider.get());
  }

  public static OrderEntryTimeInForceState_Factory create(
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<RunLoop> runLoopProvider, Provider<OrderTypesCalculator> orderTypesCalculatorProvider) {
    // Stores the providers only; nothing is built yet.
    return new OrderEntryTimeInForceState_Factory(structureChangedTrackerProvider, runLoopProvider, orderTypesCalculatorProvider);
  }

  /**
   * Builds directly from already-resolved dependencies.
   */
  public static OrderEntryTimeInForceState newInstance(
      StructureChangedTracker structureChangedTracker, RunLoop runLoop,
      OrderTypesCalculator orderTypesCalculator) {
    return new OrderEntryTimeInForceState(structureChangedTracker, runLoop, orderTypesCalculator);
  }
}

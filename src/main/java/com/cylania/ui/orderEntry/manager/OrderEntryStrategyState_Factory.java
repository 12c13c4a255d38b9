/*
 * Builds OrderEntryStrategyState for injection. It pulls the structure tracker, the detection
 * service and the run loop from providers in the constructor's argument order.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

/**
 * Holds one provider per constructor argument. They are read only when get() is called.
 */
public final class OrderEntryStrategyState_Factory implements Factory {
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  public OrderEntryStrategyState_Factory(
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider,
      Provider<RunLoop> runLoopProvider) {
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public OrderEntryStrategyState get() {
    // Fresh values are drawn from all three providers per call. Each resulting object registers
    // its own structure observer at construction.
    return newInstance(structureChangedTrackerProvider.get(), strategyPlayDetectionServiceProvider.get(), runLoopProvider.get());
  }

  public static OrderEntryStrategyState_Factory create(
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider,
      Provider<RunLoop> runLoopProvider) {
    // Wraps the given providers without calling them.
    return new OrderEntryStrategyState_Factory(structureChangedTrackerProvider, strategyPlayDetectionServiceProvider, runLoopProvider);
  }

  /**
   * Direct construction path for callers that already hold the dependencies.
   */
  public static OrderEntryStrategyState newInstance(
      StructureChangedTracker structureChangedTracker,
      StrategyPlayDetectionService strategyPlayDetectionService, RunLoop runLoop) {
    return new OrderEntryStrategyState(structureChangedTracker, strategyPlayDetectionService, runLoop);
  }
}

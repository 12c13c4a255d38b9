/*
 * Builds OrderEntryUndoRedoState for injection. It takes the run loop and the structure tracker
 * from providers, in the constructor's argument order.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

/**
 * Stores providers only; dependencies are resolved lazily in get().
 */
public final class OrderEntryUndoRedoState_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  public OrderEntryUndoRedoState_Factory(Provider<RunLoop> runLoopProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
  }

  @Override
  public OrderEntryUndoRedoState get() {
    // Each call resolves both providers and creates a new object with its own empty history store
    // and its own structure observer.
    return newInstance(runLoopProvider.get(), structureChangedTrackerProvider.get());
  }

  public static OrderEntryUndoRedoState_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider) {
    return new OrderEntryUndoRedoState_Factory(runLoopProvider, structureChangedTrackerProvider);
  }

  public static OrderEntryUndoRedoState newInstance(RunLoop runLoop,
      StructureChangedTracker structureChangedTracker) {
    // Direct construction from already-resolved dependencies.
    return new OrderEntryUndoRedoState(runLoop, structureChangedTracker);
  }
}

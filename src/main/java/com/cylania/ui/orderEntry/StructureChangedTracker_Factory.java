/*
 * Builds StructureChangedTracker instances for Dagger; get() asks the provider for a RunLoop on
 * each call and passes it to the constructor via newInstance.
 */
package com.cylania.ui.orderEntry;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class StructureChangedTracker_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  public StructureChangedTracker_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public StructureChangedTracker get() {
    // Each tracker gets the RunLoop current in its provider, which then owns its scheduled
    // trigger.
    return newInstance(runLoopProvider.get());
  }

  public static StructureChangedTracker_Factory create(Provider<RunLoop> runLoopProvider) {
    return new StructureChangedTracker_Factory(runLoopProvider);
  }

  public static StructureChangedTracker newInstance(RunLoop runLoop) {
    return new StructureChangedTracker(runLoop);
  }
}

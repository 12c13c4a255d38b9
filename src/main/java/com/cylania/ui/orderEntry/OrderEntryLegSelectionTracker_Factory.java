/*
 * Builds OrderEntryLegSelectionTracker instances for Dagger: get() asks the provider for a
 * StructureChangedTracker and passes it through newInstance, the same static path a caller can use
 * directly when it already holds a tracker.
 */
package com.cylania.ui.orderEntry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryLegSelectionTracker_Factory
implements Factory {
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  public OrderEntryLegSelectionTracker_Factory(Provider<StructureChangedTracker> structureChangedTrackerProvider) {
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
  }

  @Override
  public OrderEntryLegSelectionTracker get() {
    // The provider is asked again on every call, so whether trackers share one
    // StructureChangedTracker depends only on how that provider is scoped.
    return newInstance(structureChangedTrackerProvider.get());
  }

  public static OrderEntryLegSelectionTracker_Factory create(Provider<StructureChangedTracker> structureChangedTrackerProvider) {
    return new OrderEntryLegSelectionTracker_Factory(structureChangedTrackerProvider);
  }

  public static OrderEntryLegSelectionTracker newInstance(StructureChangedTracker structureChangedTracker) {
    return new OrderEntryLegSelectionTracker(structureChangedTracker);
  }
}

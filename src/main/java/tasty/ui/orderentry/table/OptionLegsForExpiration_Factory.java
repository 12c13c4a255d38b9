/*
 * Creates legs trackers by resolving the structure-tracker and run-loop providers on each get
 * call, so every call builds a new tracker. newInstance takes both dependencies directly, and
 * create is a static wrapper around the constructor.
 */
package tasty.ui.orderentry.table;

import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class OptionLegsForExpiration_Factory implements Factory {
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public OptionLegsForExpiration_Factory(
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public OptionLegsForExpiration get() {
    // A new tracker is built on each call; this is what gives each detail object its own tracker.
    return newInstance(structureChangedTrackerProvider.get(), runLoopProvider.get());
  }

  public static OptionLegsForExpiration_Factory create(
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new OptionLegsForExpiration_Factory(structureChangedTrackerProvider, runLoopProvider);
  }

  public static OptionLegsForExpiration newInstance(
      StructureChangedTracker structureChangedTracker, RunLoop runLoop) {
    return new OptionLegsForExpiration(structureChangedTracker, runLoop);
  }
}

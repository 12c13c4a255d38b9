/*
 * Dependency-injection factory for OrderEntryOrderFormStateHelper. It holds four providers, and
 * get reads all of them to build a helper. create only wraps the providers, and newInstance calls
 * the constructor directly.
 */
package tasty.mobile;

import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;

public final class OrderEntryOrderFormStateHelper_Factory implements Factory<OrderEntryOrderFormStateHelper> {
  /**
   * Run loop that the helper uses to schedule its state recomputation.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  /**
   * Source of the structure-change events the helper listens to.
   */
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;

  public OrderEntryOrderFormStateHelper_Factory(Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.futuresRollEntryManagerProvider = futuresRollEntryManagerProvider;
  }

  @Override
  public OrderEntryOrderFormStateHelper get() {
    // Every call builds a new helper; each one registers its own listeners on the managers and
    // tracker it receives.
    return newInstance(runLoopProvider.get(), orderEntryManagerProvider.get(), structureChangedTrackerProvider.get(), futuresRollEntryManagerProvider.get());
  }

  public static OrderEntryOrderFormStateHelper_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider) {
    // Stores the providers without reading them.
    return new OrderEntryOrderFormStateHelper_Factory(runLoopProvider, orderEntryManagerProvider, structureChangedTrackerProvider, futuresRollEntryManagerProvider);
  }

  public static OrderEntryOrderFormStateHelper newInstance(RunLoop runLoop,
      OrderEntryManager orderEntryManager, StructureChangedTracker structureChangedTracker,
      FuturesRollEntryManager futuresRollEntryManager) {
    // Arguments go in constructor order: run loop, order-entry manager, structure tracker,
    // futures-roll manager.
    return new OrderEntryOrderFormStateHelper(runLoop, orderEntryManager, structureChangedTracker, futuresRollEntryManager);
  }
}

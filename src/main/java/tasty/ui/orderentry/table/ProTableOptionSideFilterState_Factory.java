/*
 * Builds ProTableOptionSideFilterState for Dagger. get() resolves the run loop and order entry
 * manager providers on each call and passes them to newInstance, which calls the constructor.
 * create() wraps the two providers in a new factory.
 */
package tasty.ui.orderentry.table;

import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class ProTableOptionSideFilterState_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  public ProTableOptionSideFilterState_Factory(Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
  }

  @Override
  public ProTableOptionSideFilterState get() {
    // Each call constructs a new state object, along with the run-loop task its constructor
    // registers.
    return newInstance(runLoopProvider.get(), orderEntryManagerProvider.get());
  }

  public static ProTableOptionSideFilterState_Factory create(
      Provider<RunLoop> runLoopProvider, Provider<OrderEntryManager> orderEntryManagerProvider) {
    return new ProTableOptionSideFilterState_Factory(runLoopProvider, orderEntryManagerProvider);
  }

  public static ProTableOptionSideFilterState newInstance(RunLoop runLoop,
      OrderEntryManager orderEntryManager) {
    return new ProTableOptionSideFilterState(runLoop, orderEntryManager);
  }
}

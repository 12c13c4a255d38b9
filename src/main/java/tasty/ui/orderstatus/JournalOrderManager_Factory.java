/*
 * Builds JournalOrderManager instances from a RunLoop provider and an OrderStatusPaginationManager
 * provider. Each get() pulls one value from each provider and calls the injected constructor
 * through newInstance, which forwards both to the base manager. create wraps the two providers in
 * a new factory.
 */
package tasty.ui.orderstatus;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class JournalOrderManager_Factory implements Factory<JournalOrderManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderStatusPaginationManager> paginationManagerProvider;

  public JournalOrderManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<OrderStatusPaginationManager> paginationManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.paginationManagerProvider = paginationManagerProvider;
  }

  @Override
  public JournalOrderManager get() {
    return newInstance(runLoopProvider.get(), paginationManagerProvider.get());
  }

  public static JournalOrderManager_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<OrderStatusPaginationManager> paginationManagerProvider) {
    return new JournalOrderManager_Factory(runLoopProvider, paginationManagerProvider);
  }

  public static JournalOrderManager newInstance(RunLoop runLoop,
      OrderStatusPaginationManager paginationManager) {
    return new JournalOrderManager(runLoop, paginationManager);
  }
}

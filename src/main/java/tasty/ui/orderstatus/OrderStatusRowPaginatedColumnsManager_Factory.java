/*
 * Dagger factory that builds OrderStatusRowPaginatedColumnsManager from providers for the run
 * loop, column meta factory and column text bundle factory. get() resolves each provider and
 * constructs a new manager. create wraps the providers in a factory, and newInstance calls the
 * constructor with values the caller has already resolved.
 */
package tasty.ui.orderstatus;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

public final class OrderStatusRowPaginatedColumnsManager_Factory implements Factory<OrderStatusRowPaginatedColumnsManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  private final Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

  public OrderStatusRowPaginatedColumnsManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
    this.bouleColumnTextBundleFactoryProvider = bouleColumnTextBundleFactoryProvider;
  }

  @Override
  public OrderStatusRowPaginatedColumnsManager get() {
    // All three providers are resolved on every call and no instance is cached in this factory, so
    // each get() returns a fresh manager.
    return new OrderStatusRowPaginatedColumnsManager(runLoopProvider.get(), bouleColumnMetaFactoryProvider.get(), bouleColumnTextBundleFactoryProvider.get());
  }

  public static OrderStatusRowPaginatedColumnsManager_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider, 
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
    // Only stores the providers; none of them is resolved until get() is called.
    return new OrderStatusRowPaginatedColumnsManager_Factory(runLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
  }

  /** Proxies {@link OrderStatusRowPaginatedColumnsManager#OrderStatusRowPaginatedColumnsManager}. */
  public static OrderStatusRowPaginatedColumnsManager newInstance(RunLoop runLoop, BouleColumnMetaFactory columnMetaFactory, BouleColumnTextBundleFactory columnTextBundleFactory) {
    return new OrderStatusRowPaginatedColumnsManager(runLoop, columnMetaFactory, columnTextBundleFactory);
  }
}

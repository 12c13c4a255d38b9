/*
 * Dagger factory for BondPaginatedColumnsManager. It holds one provider for each constructor
 * dependency. Each get asks all three providers for a value and passes the values to the
 * constructor. create only wraps the providers, so no dependency is resolved until get is called.
 * newInstance builds the manager straight from dependencies that are already resolved.
 */
package tasty.ui.orderentry.bond;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

public final class BondPaginatedColumnsManager_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  private final Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

  public BondPaginatedColumnsManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
    this.bouleColumnTextBundleFactoryProvider = bouleColumnTextBundleFactoryProvider;
  }

  /**
   * Each call builds a new manager. The providers are queried in constructor-argument order.
   */
  @Override
  public BondPaginatedColumnsManager get() {
    return newInstance(
        runLoopProvider.get(),
        bouleColumnMetaFactoryProvider.get(),
        bouleColumnTextBundleFactoryProvider.get());
  }

  /**
   * Stores the providers without calling any of them.
   */
  public static BondPaginatedColumnsManager_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
    return new BondPaginatedColumnsManager_Factory(runLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
  }

  /**
   * get delegates here once it has pulled a value from each provider.
   */
  public static BondPaginatedColumnsManager newInstance(RunLoop runLoop,
      BouleColumnMetaFactory bouleColumnMetaFactory,
      BouleColumnTextBundleFactory bouleColumnTextBundleFactory) {
    return new BondPaginatedColumnsManager(runLoop, bouleColumnMetaFactory, bouleColumnTextBundleFactory);
  }
}

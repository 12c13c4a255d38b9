/*
 * Supplies TransactionPaginatedColumnsManager instances for Dagger from providers of a run loop, a
 * column meta factory and a column text bundle factory. get resolves all three providers on each
 * call and passes the results to newInstance, which calls the constructor directly. create just
 * stores the providers in a new factory.
 */
package tasty.ui.accounthistory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

public final class TransactionPaginatedColumnsManager_Factory implements Factory<TransactionPaginatedColumnsManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  private final Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

  public TransactionPaginatedColumnsManager_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
    this.bouleColumnTextBundleFactoryProvider = bouleColumnTextBundleFactoryProvider;
  }

  /**
   * Each call builds a new manager and resolves all three providers at that moment.
   */
  @Override
  public TransactionPaginatedColumnsManager get() {
    return newInstance(
        runLoopProvider.get(),
        bouleColumnMetaFactoryProvider.get(),
        bouleColumnTextBundleFactoryProvider.get());
  }

  public static TransactionPaginatedColumnsManager_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
    return new TransactionPaginatedColumnsManager_Factory(
        runLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, in the constructor's order, and skips the
   * providers.
   */
  public static TransactionPaginatedColumnsManager newInstance(
      RunLoop runLoop,
      BouleColumnMetaFactory columnFactory,
      BouleColumnTextBundleFactory columnTextBundleFactory) {
    return new TransactionPaginatedColumnsManager(
        runLoop, columnFactory, columnTextBundleFactory);
  }
}

/*
 * Dagger factory for AccountTablePaginatedColumnsManager. It keeps a Provider for the run loop,
 * the column meta factory and the column text bundle factory. Each get() draws one value from each
 * provider and builds a new manager. create() wraps given providers, and newInstance() builds a
 * manager from values the caller already has.
 */
package tasty.ui.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

public final class AccountTablePaginatedColumnsManager_Factory implements Factory<AccountTablePaginatedColumnsManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  private final Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

  public AccountTablePaginatedColumnsManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
    this.bouleColumnTextBundleFactoryProvider = bouleColumnTextBundleFactoryProvider;
  }

  @Override
  public AccountTablePaginatedColumnsManager get() {
    // Argument order must match the constructor: run loop, meta factory, text bundle factory.
    return new AccountTablePaginatedColumnsManager(runLoopProvider.get(), bouleColumnMetaFactoryProvider.get(), bouleColumnTextBundleFactoryProvider.get());
  }

  public static AccountTablePaginatedColumnsManager_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
    return new AccountTablePaginatedColumnsManager_Factory(runLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
  }

  /**
   * Gives the same result as get() but skips the providers entirely.
   */
  public static AccountTablePaginatedColumnsManager newInstance(RunLoop runLoop,
      BouleColumnMetaFactory columnMetaFactory, BouleColumnTextBundleFactory columnTextBundleFactory) {
    return new AccountTablePaginatedColumnsManager(runLoop, columnMetaFactory, columnTextBundleFactory);
  }
}

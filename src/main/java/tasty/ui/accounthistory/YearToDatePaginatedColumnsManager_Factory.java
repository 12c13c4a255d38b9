/*
 * Builds YearToDatePaginatedColumnsManager instances for Dagger from three providers: a run loop,
 * a column meta factory and a column text bundle factory. The constructor only stores the
 * providers. Each call to get() then asks every provider for a value and passes the three values
 * to newInstance, which calls the manager's constructor. create() wraps a given set of providers
 * in a factory, and newInstance() lets a caller that already holds the three values skip the
 * providers.
 */
package tasty.ui.accounthistory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

public final class YearToDatePaginatedColumnsManager_Factory
        implements Factory<YearToDatePaginatedColumnsManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  private final Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

  public YearToDatePaginatedColumnsManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
    this.bouleColumnTextBundleFactoryProvider = bouleColumnTextBundleFactoryProvider;
  }

  @Override
  public YearToDatePaginatedColumnsManager get() {
    // Nothing is cached, so each call constructs a new manager, though the providers may return
    // shared dependencies.
    return newInstance(runLoopProvider.get(), bouleColumnMetaFactoryProvider.get(), bouleColumnTextBundleFactoryProvider.get());
  }

  public static YearToDatePaginatedColumnsManager_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
    return new YearToDatePaginatedColumnsManager_Factory(runLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
  }

  public static YearToDatePaginatedColumnsManager newInstance(RunLoop run,
      BouleColumnMetaFactory bouleColumnMetaFactory,
      BouleColumnTextBundleFactory bouleColumnTextBundleFactory) {
    return new YearToDatePaginatedColumnsManager(run, bouleColumnMetaFactory, bouleColumnTextBundleFactory);
  }
}

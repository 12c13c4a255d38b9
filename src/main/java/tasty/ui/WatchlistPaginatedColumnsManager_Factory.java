/*
 * Dagger factory that builds a WatchlistPaginatedColumnsManager from three providers. create()
 * wraps the providers, get() resolves each provider and hands the values to newInstance, and
 * newInstance calls the injected constructor directly. This class caches nothing, so each get()
 * builds a new manager.
 */
package tasty.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

public final class WatchlistPaginatedColumnsManager_Factory implements Factory<WatchlistPaginatedColumnsManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  private final Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

  @Override
  public WatchlistPaginatedColumnsManager get() {
    // Providers are read in constructor-argument order: run loop, meta factory, text bundle
    // factory.
    return newInstance(runLoopProvider.get(), bouleColumnMetaFactoryProvider.get(), bouleColumnTextBundleFactoryProvider.get());
  }

  public WatchlistPaginatedColumnsManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
    this.bouleColumnTextBundleFactoryProvider = bouleColumnTextBundleFactoryProvider;
  }

  public static WatchlistPaginatedColumnsManager_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
    return new WatchlistPaginatedColumnsManager_Factory(runLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build a manager without going through
   * providers.
   */
  public static WatchlistPaginatedColumnsManager newInstance(RunLoop runLoop,
      BouleColumnMetaFactory columnMetaFactory, BouleColumnTextBundleFactory columnTextBundleFactory) {
    return new WatchlistPaginatedColumnsManager(runLoop, columnMetaFactory, columnTextBundleFactory);
  }
}

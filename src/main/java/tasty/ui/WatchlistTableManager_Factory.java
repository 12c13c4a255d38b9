/*
 * Builds WatchlistTableManager instances for Dagger from six providers, one for each constructor
 * argument. create() only stores the providers, and nothing is resolved until get(). get() pulls a
 * current value from five of the providers, wraps the columns manager provider in a Lazy, and
 * passes all six to newInstance(). newInstance() is the single place that calls the constructor,
 * so the argument order is kept there.
 */
package tasty.ui;

import com.cylania.service.QuoteService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

public final class WatchlistTableManager_Factory implements Factory<WatchlistTableManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  /**
   * Unlike the other providers, this one is never called inside get(). It reaches the manager
   * wrapped in a Lazy, so the columns manager is only obtained if and when the manager asks for
   * it.
   */
  private final Provider<WatchlistPaginatedColumnsManager> columnsManagerProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  private final Provider<BouleColumnTextBundleFactory> columnTextBundleFactoryProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  public WatchlistTableManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<WatchlistPaginatedColumnsManager> columnsManagerProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<BouleColumnTextBundleFactory> columnTextBundleFactoryProvider,
      Provider<AppTwSession> appTwSessionProvider) {
    this.runLoopProvider = runLoopProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.columnsManagerProvider = columnsManagerProvider;
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
    this.columnTextBundleFactoryProvider = columnTextBundleFactoryProvider;
    this.appTwSessionProvider = appTwSessionProvider;
  }

  @Override
  public WatchlistTableManager get() {
    // Each call builds a new manager and a new DoubleCheck Lazy. That Lazy calls
    // columnsManagerProvider at most once, on its first get(), and returns the cached result after
    // that, but separate managers do not share it.
    return newInstance(runLoopProvider.get(), quoteServiceProvider.get(), DoubleCheck.lazy(columnsManagerProvider), nestedWatchlistsManagerProvider.get(), columnTextBundleFactoryProvider.get(), appTwSessionProvider.get());
  }

  public static WatchlistTableManager_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<WatchlistPaginatedColumnsManager> columnsManagerProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<BouleColumnTextBundleFactory> columnTextBundleFactoryProvider,
      Provider<AppTwSession> appTwSessionProvider) {
    return new WatchlistTableManager_Factory(runLoopProvider, quoteServiceProvider, columnsManagerProvider, nestedWatchlistsManagerProvider, columnTextBundleFactoryProvider, appTwSessionProvider);
  }

  public static WatchlistTableManager newInstance(RunLoop runLoop, QuoteService quoteService,
      Lazy<WatchlistPaginatedColumnsManager> columnsManager,
      NestedWatchlistsManager nestedWatchlistsManager,
      BouleColumnTextBundleFactory columnTextBundleFactory, AppTwSession appTwSession) {
    return new WatchlistTableManager(runLoop, quoteService, columnsManager, nestedWatchlistsManager, columnTextBundleFactory, appTwSession);
  }
}

/*
 * Builds MarketTopListDividendsViewModel for Dagger from a run loop, the nested watchlists manager
 * and the quote service. create stores the three providers. get resolves each one once per call,
 * in that order, and passes the values to newInstance, which calls the constructor. The earnings
 * and movers factories beside it take the same three types in the same order.
 */
package com.zendebex.app.scenes.dashboard.marketData;

import com.cylania.service.QuoteService;
import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class MarketTopListDividendsViewModel_Factory implements Factory<MarketTopListDividendsViewModel> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  public MarketTopListDividendsViewModel_Factory(Provider<RunLoop> runLoopProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<QuoteService> quoteServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public MarketTopListDividendsViewModel get() {
    // Every call returns a new view model. The three dependencies inside it are shared only if
    // their providers are scoped that way.
    return newInstance(runLoopProvider.get(), nestedWatchlistsManagerProvider.get(), quoteServiceProvider.get());
  }

  public static MarketTopListDividendsViewModel_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<QuoteService> quoteServiceProvider) {
    return new MarketTopListDividendsViewModel_Factory(runLoopProvider, nestedWatchlistsManagerProvider, quoteServiceProvider);
  }

  /**
   * Builds the view model from ready values, with no provider involved.
   */
  public static MarketTopListDividendsViewModel newInstance(RunLoop runLoop,
      NestedWatchlistsManager nestedWatchlistsManager, QuoteService quoteService) {
    return new MarketTopListDividendsViewModel(runLoop, nestedWatchlistsManager, quoteService);
  }
}

/*
 * Creates QuoteOverviewMarketHealthViewModel instances for Dagger from a QuoteService provider and
 * a WatchlistsManager provider. Unlike the other view model factories here, it takes no selected
 * security view model. get resolves both providers and passes the values to newInstance.
 */
package com.zendebex.app.scenes.quoteoverview.markethealth;

import com.cylania.service.QuoteService;
import com.cylania.ui.manager.WatchlistsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuoteOverviewMarketHealthViewModel_Factory implements Factory<QuoteOverviewMarketHealthViewModel> {
  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<WatchlistsManager> watchlistsManagerProvider;

  public QuoteOverviewMarketHealthViewModel_Factory(Provider<QuoteService> quoteServiceProvider,
      Provider<WatchlistsManager> watchlistsManagerProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
    this.watchlistsManagerProvider = watchlistsManagerProvider;
  }

  @Override
  public QuoteOverviewMarketHealthViewModel get() {
    // The quote service is resolved before the watchlists manager; a failure in either provider
    // propagates and no view model is created.
    return newInstance(quoteServiceProvider.get(), watchlistsManagerProvider.get());
  }

  public static QuoteOverviewMarketHealthViewModel_Factory create(
      Provider<QuoteService> quoteServiceProvider,
      Provider<WatchlistsManager> watchlistsManagerProvider) {
    return new QuoteOverviewMarketHealthViewModel_Factory(quoteServiceProvider, watchlistsManagerProvider);
  }

  /**
   * Static path for callers that already hold both dependencies, in constructor order: quote
   * service, then watchlists manager.
   */
  public static QuoteOverviewMarketHealthViewModel newInstance(QuoteService quoteService,
      WatchlistsManager watchlistsManager) {
    return new QuoteOverviewMarketHealthViewModel(quoteService, watchlistsManager);
  }
}

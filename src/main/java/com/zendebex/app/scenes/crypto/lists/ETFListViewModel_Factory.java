/*
 * Builds ETF list view models from the same four kinds of dependency as the crypto and futures
 * list factories: run loop, nested watchlists manager, research service and quote service.
 * Providers are stored at construction and resolved only in get(), which passes the four values in
 * order to newInstance and so to the ETFListViewModel constructor. A new view model comes out of
 * every get() call; whether the dependencies are shared depends on their providers.
 */
package com.zendebex.app.scenes.crypto.lists;

import com.cylania.service.QuoteService;
import com.cylania.tw.refinitiv.RefinitivResearchService;
import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class ETFListViewModel_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  private final Provider<RefinitivResearchService> refinitivResearchServiceProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  public ETFListViewModel_Factory(Provider<RunLoop> runLoopProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<RefinitivResearchService> refinitivResearchServiceProvider,
      Provider<QuoteService> quoteServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
    this.refinitivResearchServiceProvider = refinitivResearchServiceProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public ETFListViewModel get() {
    // Left-to-right evaluation queries the run loop provider first and the quote service provider
    // last, and an exception from any of them aborts before construction.
    return newInstance(runLoopProvider.get(), nestedWatchlistsManagerProvider.get(), refinitivResearchServiceProvider.get(), quoteServiceProvider.get());
  }

  public static ETFListViewModel_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<RefinitivResearchService> refinitivResearchServiceProvider,
      Provider<QuoteService> quoteServiceProvider) {
    return new ETFListViewModel_Factory(runLoopProvider, nestedWatchlistsManagerProvider, refinitivResearchServiceProvider, quoteServiceProvider);
  }

  /**
   * Usable directly when the four dependencies are already in hand, bypassing the providers
   * entirely.
   */
  public static ETFListViewModel newInstance(RunLoop runLoop,
      NestedWatchlistsManager nestedWatchlistsManager,
      RefinitivResearchService refinitivResearchService, QuoteService quoteService) {
    return new ETFListViewModel(runLoop, nestedWatchlistsManager, refinitivResearchService, quoteService);
  }
}

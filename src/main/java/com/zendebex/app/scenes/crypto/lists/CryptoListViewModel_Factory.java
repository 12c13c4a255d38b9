/*
 * Builds crypto list view models from four providers: a run loop, a nested watchlists manager, a
 * research service and a quote service. The constructor and create() store the providers without
 * resolving them. get() resolves all four in that order and passes them to newInstance, which
 * calls the view model constructor. Each get() yields a new view model, while sharing of the four
 * dependencies is left to their providers.
 */
package com.zendebex.app.scenes.crypto.lists;

import com.cylania.service.QuoteService;
import com.cylania.tw.refinitiv.RefinitivResearchService;
import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class CryptoListViewModel_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  private final Provider<RefinitivResearchService> refinitivResearchServiceProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  public CryptoListViewModel_Factory(Provider<RunLoop> runLoopProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<RefinitivResearchService> refinitivResearchServiceProvider,
      Provider<QuoteService> quoteServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
    this.refinitivResearchServiceProvider = refinitivResearchServiceProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public CryptoListViewModel get() {
    // Values are resolved left to right, so a provider that throws leaves the later ones unqueried
    // and no view model is built.
    return newInstance(runLoopProvider.get(), nestedWatchlistsManagerProvider.get(), refinitivResearchServiceProvider.get(), quoteServiceProvider.get());
  }

  public static CryptoListViewModel_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<RefinitivResearchService> refinitivResearchServiceProvider,
      Provider<QuoteService> quoteServiceProvider) {
    return new CryptoListViewModel_Factory(runLoopProvider, nestedWatchlistsManagerProvider, refinitivResearchServiceProvider, quoteServiceProvider);
  }

  /**
   * Takes already resolved dependencies, for callers that have them in hand and want to skip the
   * providers.
   */
  public static CryptoListViewModel newInstance(RunLoop runLoop,
      NestedWatchlistsManager nestedWatchlistsManager,
      RefinitivResearchService refinitivResearchService, QuoteService quoteService) {
    return new CryptoListViewModel(runLoop, nestedWatchlistsManager, refinitivResearchService, quoteService);
  }
}

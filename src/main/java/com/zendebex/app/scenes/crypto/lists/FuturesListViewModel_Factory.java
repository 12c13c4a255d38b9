/*
 * Builds futures list view models. The constructor and create() keep four providers (run loop,
 * nested watchlists manager, research service, quote service), and get() resolves each in turn and
 * forwards the values through newInstance to the FuturesListViewModel constructor. Building the
 * factory has no effect on the dependencies, since nothing is resolved before get(). Each get()
 * returns a distinct view model, and the providers decide whether the run loop, manager and
 * services behind it are shared.
 */
package com.zendebex.app.scenes.crypto.lists;

import com.cylania.service.QuoteService;
import com.cylania.tw.refinitiv.RefinitivResearchService;
import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class FuturesListViewModel_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  private final Provider<RefinitivResearchService> refinitivResearchServiceProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  public FuturesListViewModel_Factory(Provider<RunLoop> runLoopProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<RefinitivResearchService> refinitivResearchServiceProvider,
      Provider<QuoteService> quoteServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
    this.refinitivResearchServiceProvider = refinitivResearchServiceProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public FuturesListViewModel get() {
    // The four get() calls run in argument order; if one throws, the later providers are never
    // asked and no view model results.
    return newInstance(runLoopProvider.get(), nestedWatchlistsManagerProvider.get(), refinitivResearchServiceProvider.get(), quoteServiceProvider.get());
  }

  /**
   * Equivalent to calling the constructor, and likewise resolves nothing.
   */
  public static FuturesListViewModel_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<RefinitivResearchService> refinitivResearchServiceProvider,
      Provider<QuoteService> quoteServiceProvider) {
    return new FuturesListViewModel_Factory(runLoopProvider, nestedWatchlistsManagerProvider, refinitivResearchServiceProvider, quoteServiceProvider);
  }

  public static FuturesListViewModel newInstance(RunLoop runLoop,
      NestedWatchlistsManager nestedWatchlistsManager,
      RefinitivResearchService refinitivResearchService, QuoteService quoteService) {
    return new FuturesListViewModel(runLoop, nestedWatchlistsManager, refinitivResearchService, quoteService);
  }
}

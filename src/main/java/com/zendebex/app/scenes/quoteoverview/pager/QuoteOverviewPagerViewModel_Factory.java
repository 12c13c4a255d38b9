/*
 * Produces QuoteOverviewPagerViewModel objects from five providers: the news manager, the
 * selected-security view model, the underlying order-status manager, the underlying
 * position-entries map manager and the run loop. The providers are captured once, by the
 * constructor or create. Each get call draws one value from each provider and passes them through
 * newInstance to the view model constructor.
 */
package com.zendebex.app.scenes.quoteoverview.pager;

import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.news.NewsManager;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

public final class QuoteOverviewPagerViewModel_Factory implements Factory {
  /**
   * Unlike the other quote-overview factories, the news manager comes first here, ahead of the
   * selected-security view model. The constructor, create, get and newInstance all keep that
   * order.
   */
  private final Provider<NewsManager> newsManagerProvider;

  private final Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider;

  private final Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public QuoteOverviewPagerViewModel_Factory(Provider<NewsManager> newsManagerProvider,
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.newsManagerProvider = newsManagerProvider;
    this.selectedSecurityViewModelProvider = selectedSecurityViewModelProvider;
    this.underlyingOrderStatusesManagerProvider = underlyingOrderStatusesManagerProvider;
    this.underlyingPositionEntriesMapManagerProvider = underlyingPositionEntriesMapManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public QuoteOverviewPagerViewModel get() {
    // Providers are consulted left to right on each call and none of the results is kept. Repeated
    // get calls therefore build separate view models from whatever each provider returns at that
    // time.
    return newInstance(newsManagerProvider.get(), selectedSecurityViewModelProvider.get(),
        underlyingOrderStatusesManagerProvider.get(), underlyingPositionEntriesMapManagerProvider.get(),
        runLoopProvider.get());
  }

  public static QuoteOverviewPagerViewModel_Factory create(
      Provider<NewsManager> newsManagerProvider,
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new QuoteOverviewPagerViewModel_Factory(newsManagerProvider,
        selectedSecurityViewModelProvider, underlyingOrderStatusesManagerProvider,
        underlyingPositionEntriesMapManagerProvider, runLoopProvider);
  }

  /**
   * Static, so callers holding the five dependencies can build the view model without a factory.
   * The arguments must be given in the same order the constructor receives them.
   */
  public static QuoteOverviewPagerViewModel newInstance(NewsManager newsManager,
      SelectedSecurityViewModel selectedSecurityViewModel,
      UnderlyingOrderStatusesManager underlyingOrderStatusesManager,
      UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager, RunLoop runLoop) {
    return new QuoteOverviewPagerViewModel(newsManager, selectedSecurityViewModel,
        underlyingOrderStatusesManager, underlyingPositionEntriesMapManager, runLoop);
  }
}

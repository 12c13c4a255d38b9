/*
 * Builds QuoteNewsViewModel objects for Dagger from three stored providers: the selected-security
 * view model, the news manager and the run loop. The providers are fixed when the constructor or
 * create runs. Each get call then draws one value from every provider and hands the three to
 * newInstance, which passes them straight to the view model constructor.
 */
package com.zendebex.app.scenes.quoteoverview.news;

import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.news.NewsManager;

public final class QuoteNewsViewModel_Factory implements Factory {
  private final Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider;

  private final Provider<NewsManager> newsManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public QuoteNewsViewModel_Factory(
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<NewsManager> newsManagerProvider, Provider<RunLoop> runLoopProvider) {
    this.selectedSecurityViewModelProvider = selectedSecurityViewModelProvider;
    this.newsManagerProvider = newsManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public QuoteNewsViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in parameter order on
    // every call. Whether each call yields a fresh or a shared object is decided by the provider
    // bindings, not by this factory.
    return newInstance(
        selectedSecurityViewModelProvider.get(), newsManagerProvider.get(), runLoopProvider.get());
  }

  public static QuoteNewsViewModel_Factory create(
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<NewsManager> newsManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new QuoteNewsViewModel_Factory(
        selectedSecurityViewModelProvider, newsManagerProvider, runLoopProvider);
  }

  public static QuoteNewsViewModel newInstance(
      SelectedSecurityViewModel selectedSecurityViewModel, NewsManager newsManager,
      RunLoop runLoop) {
    return new QuoteNewsViewModel(selectedSecurityViewModel, newsManager, runLoop);
  }
}

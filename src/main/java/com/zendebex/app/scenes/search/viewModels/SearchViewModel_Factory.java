/*
 * Supplies SearchViewModel instances. On every get(), the header view model, analytics manager,
 * symbol search manager, coordinator and a SearchBodyViewModel.Factory are each read from a
 * provider and passed through newInstance to the constructor. The body view model is not injected
 * directly. Instead the view model receives a factory, which can create body view models later
 * from a search manager and flag chosen at that time.
 */
package com.zendebex.app.scenes.search.viewModels;

import com.zendebex.app.scenes.search.SearchCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.ui.SymbolSearchManager;

public final class SearchViewModel_Factory implements Factory {
  /**
   * Each get() takes a header from this provider, so a new SearchViewModel gets a new header
   * unless the provider is scoped.
   */
  private final Provider<SearchHeaderViewModel> headerModelProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SymbolSearchManager> symbolSearchManagerProvider;

  private final Provider<SearchCoordinator> searchCoordinatorProvider;

  /**
   * Supplies the factory rather than a body view model, because SearchBodyViewModel needs a symbol
   * search manager and a flag that are only given when it is created.
   */
  private final Provider<SearchBodyViewModel.Factory> searchBodyViewModelFactoryProvider;

  public SearchViewModel_Factory(Provider<SearchHeaderViewModel> headerModelProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SymbolSearchManager> symbolSearchManagerProvider,
      Provider<SearchCoordinator> searchCoordinatorProvider,
      Provider<SearchBodyViewModel.Factory> searchBodyViewModelFactoryProvider) {
    this.headerModelProvider = headerModelProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.symbolSearchManagerProvider = symbolSearchManagerProvider;
    this.searchCoordinatorProvider = searchCoordinatorProvider;
    this.searchBodyViewModelFactoryProvider = searchBodyViewModelFactoryProvider;
  }

  @Override
  public SearchViewModel get() {
    return newInstance(headerModelProvider.get(), analyticsManagerProvider.get(), symbolSearchManagerProvider.get(), searchCoordinatorProvider.get(), searchBodyViewModelFactoryProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<SearchHeaderViewModel> headerModelProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SymbolSearchManager> symbolSearchManagerProvider,
      Provider<SearchCoordinator> searchCoordinatorProvider,
      Provider<SearchBodyViewModel.Factory> searchBodyViewModelFactoryProvider) {
    return new SearchViewModel_Factory(headerModelProvider, analyticsManagerProvider, symbolSearchManagerProvider, searchCoordinatorProvider, searchBodyViewModelFactoryProvider);
  }

  /**
   * The positional arguments must line up with the SearchViewModel constructor; reordering
   * parameters of the same type would pass values to the wrong slots without any compile error.
   */
  public static SearchViewModel newInstance(SearchHeaderViewModel headerModel,
      AnalyticsManager analyticsManager, SymbolSearchManager symbolSearchManager,
      SearchCoordinator searchCoordinator, SearchBodyViewModel.Factory searchBodyViewModelFactory) {
    return new SearchViewModel(headerModel, analyticsManager, symbolSearchManager, searchCoordinator, searchBodyViewModelFactory);
  }
}

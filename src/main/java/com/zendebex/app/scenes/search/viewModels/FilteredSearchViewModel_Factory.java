/*
 * Builds FilteredSearchViewModel instances for dependency injection. The constructor keeps one
 * provider per dependency, and get() reads a value from each provider and hands both to
 * newInstance, which calls the view model's constructor.
 */
package com.zendebex.app.scenes.search.viewModels;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.SymbolSearchManager;

public final class FilteredSearchViewModel_Factory implements Factory {
  /**
   * Supplies the symbol search manager, which becomes the view model's first constructor argument.
   */
  private final Provider<SymbolSearchManager> symbolSearchManagerProvider;

  private final Provider<SearchBodyViewModel.Factory> searchBodyViewModelFactoryProvider;

  public FilteredSearchViewModel_Factory(
      Provider<SymbolSearchManager> symbolSearchManagerProvider,
      Provider<SearchBodyViewModel.Factory> searchBodyViewModelFactoryProvider) {
    this.symbolSearchManagerProvider = symbolSearchManagerProvider;
    this.searchBodyViewModelFactoryProvider = searchBodyViewModelFactoryProvider;
  }

  /**
   * Each call asks both providers again and builds a new view model; whether its dependencies are
   * shared with other objects depends on how those providers are scoped.
   */
  @Override
  public FilteredSearchViewModel get() {
    return newInstance(symbolSearchManagerProvider.get(), searchBodyViewModelFactoryProvider.get());
  }

  public static FilteredSearchViewModel_Factory create(
      Provider<SymbolSearchManager> symbolSearchManagerProvider,
      Provider<SearchBodyViewModel.Factory> searchBodyViewModelFactoryProvider) {
    return new FilteredSearchViewModel_Factory(symbolSearchManagerProvider, searchBodyViewModelFactoryProvider);
  }

  public static FilteredSearchViewModel newInstance(SymbolSearchManager symbolSearchManager,
      SearchBodyViewModel.Factory searchBodyViewModelFactory) {
    return new FilteredSearchViewModel(symbolSearchManager, searchBodyViewModelFactory);
  }
}

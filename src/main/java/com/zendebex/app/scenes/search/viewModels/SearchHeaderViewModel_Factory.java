/*
 * Supplies SearchHeaderViewModel instances to the injection graph. Four providers are captured at
 * construction. Each get() reads one value from every provider, in the order header model,
 * coordinator, search manager, run loop. newInstance then passes them by position to the view
 * model's constructor.
 */
package com.zendebex.app.scenes.search.viewModels;

import com.zendebex.app.scenes.home.HomeHeaderViewModel;
import com.zendebex.app.scenes.search.SearchCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.SymbolSearchManager;

public final class SearchHeaderViewModel_Factory implements Factory {
  /**
   * Supplies a HomeHeaderViewModel, which the search header receives as its common header model.
   */
  private final Provider<HomeHeaderViewModel> commonHeaderViewModelProvider;

  private final Provider<SearchCoordinator> searchCoordinatorProvider;

  private final Provider<SymbolSearchManager> symbolSearchManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public SearchHeaderViewModel_Factory(
      Provider<HomeHeaderViewModel> commonHeaderViewModelProvider,
      Provider<SearchCoordinator> searchCoordinatorProvider,
      Provider<SymbolSearchManager> symbolSearchManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.commonHeaderViewModelProvider = commonHeaderViewModelProvider;
    this.searchCoordinatorProvider = searchCoordinatorProvider;
    this.symbolSearchManagerProvider = symbolSearchManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  /**
   * A new SearchHeaderViewModel is created on every call. The providers decide whether the
   * coordinator, search manager and run loop inside it are shared with other view models.
   */
  @Override
  public SearchHeaderViewModel get() {
    return newInstance(commonHeaderViewModelProvider.get(), searchCoordinatorProvider.get(), symbolSearchManagerProvider.get(), runLoopProvider.get());
  }

  public static SearchHeaderViewModel_Factory create(
      Provider<HomeHeaderViewModel> commonHeaderViewModelProvider,
      Provider<SearchCoordinator> searchCoordinatorProvider,
      Provider<SymbolSearchManager> symbolSearchManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new SearchHeaderViewModel_Factory(commonHeaderViewModelProvider, searchCoordinatorProvider, symbolSearchManagerProvider, runLoopProvider);
  }

  /**
   * Static, so callers that already hold all four dependencies can build the view model without
   * providers. The parameter order mirrors the constructor's.
   */
  public static SearchHeaderViewModel newInstance(HomeHeaderViewModel commonHeaderViewModel,
      SearchCoordinator searchCoordinator, SymbolSearchManager symbolSearchManager,
      RunLoop runLoop) {
    return new SearchHeaderViewModel(commonHeaderViewModel, searchCoordinator, symbolSearchManager, runLoop);
  }
}

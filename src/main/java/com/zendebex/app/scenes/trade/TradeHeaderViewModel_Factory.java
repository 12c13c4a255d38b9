/*
 * Builds TradeHeaderViewModel objects from six dependencies. The constructor stores one provider
 * per dependency. get() resolves all six and passes them to newInstance, which calls the view
 * model constructor with the same argument order. create() is a static equivalent of the
 * constructor. newInstance serves callers that already hold resolved values. Nothing is cached
 * between calls.
 */
package com.zendebex.app.scenes.trade;

import com.cylania.service.QuoteService;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.zendebex.app.scenes.home.HomeHeaderViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class TradeHeaderViewModel_Factory implements Factory<TradeHeaderViewModel> {
  /**
   * Supplies a HomeHeaderViewModel, which the trade header view model receives as its first
   * constructor argument under the name commonHeaderViewModel.
   */
  private final Provider<HomeHeaderViewModel> commonHeaderViewModelProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TradeCoordinator> tradeCoordinatorProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  /**
   * The loading state and the order entry manager come from separate providers, so the view model
   * receives whichever objects their bindings supply.
   */
  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  public TradeHeaderViewModel_Factory(Provider<HomeHeaderViewModel> commonHeaderViewModelProvider,
      Provider<RunLoop> runLoopProvider, Provider<TradeCoordinator> tradeCoordinatorProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider) {
    // Stores references only; no dependency is resolved until get().
    this.commonHeaderViewModelProvider = commonHeaderViewModelProvider;
    this.runLoopProvider = runLoopProvider;
    this.tradeCoordinatorProvider = tradeCoordinatorProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
  }

  @Override
  public TradeHeaderViewModel get() {
    // The arguments are evaluated left to right, so the HomeHeaderViewModel is resolved first and
    // the loading state last. A provider that throws stops the call before the later ones are
    // queried.
    return newInstance(commonHeaderViewModelProvider.get(), runLoopProvider.get(), tradeCoordinatorProvider.get(), quoteServiceProvider.get(), orderEntryManagerProvider.get(), orderEntryLoadingStateProvider.get());
  }

  public static TradeHeaderViewModel_Factory create(
      Provider<HomeHeaderViewModel> commonHeaderViewModelProvider,
      Provider<RunLoop> runLoopProvider, Provider<TradeCoordinator> tradeCoordinatorProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider) {
    // Same result as the constructor with these six providers.
    return new TradeHeaderViewModel_Factory(commonHeaderViewModelProvider, runLoopProvider, tradeCoordinatorProvider, quoteServiceProvider, orderEntryManagerProvider, orderEntryLoadingStateProvider);
  }

  /**
   * Takes already resolved values, so a caller can supply its own HomeHeaderViewModel and order
   * entry objects without any providers.
   */
  public static TradeHeaderViewModel newInstance(
      HomeHeaderViewModel commonHeaderViewModel, RunLoop runLoop,
      TradeCoordinator tradeCoordinator, QuoteService quoteService,
      OrderEntryManager orderEntryManager,
      OrderEntryLoadingState orderEntryLoadingState) {
    return new TradeHeaderViewModel(commonHeaderViewModel, runLoop, tradeCoordinator, quoteService, orderEntryManager, orderEntryLoadingState);
  }
}

/*
 * Builds QuoteDetailsViewModel instances for Dagger from five providers: the selected security
 * view model, a RunLoop, the home coordinator, a trade view transition helper and a TradeSession.
 * The constructor and create only store the providers. Nothing is resolved until get, which pulls
 * one value from each provider and passes them to newInstance, the only place here that calls the
 * view model constructor.
 */
package com.zendebex.app.scenes.quoteoverview.details;

import com.cylania.trade.model.TradeSession;
import com.zendebex.app.scenes.home.HomeCoordinator;
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.trade.TradeViewTransitionHelper;
import tasty.runloop.RunLoop;

public final class QuoteDetailsViewModel_Factory implements Factory<QuoteDetailsViewModel> {
  /**
   * Providers are kept rather than resolved values, so each get call resolves its dependencies
   * again, subject to each provider's scoping.
   */
  private final Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  private final Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  public QuoteDetailsViewModel_Factory(Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<RunLoop> runLoopProvider, Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider,
      Provider<TradeSession> tradeSessionProvider) {
    this.selectedSecurityViewModelProvider = selectedSecurityViewModelProvider;
    this.runLoopProvider = runLoopProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.tradeViewTransitionHelperProvider = tradeViewTransitionHelperProvider;
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override
  public QuoteDetailsViewModel get() {
    // Providers are queried left to right in constructor-argument order; if any get throws, the
    // exception propagates and no view model is built.
    return newInstance(selectedSecurityViewModelProvider.get(), runLoopProvider.get(), homeCoordinatorProvider.get(), tradeViewTransitionHelperProvider.get(), tradeSessionProvider.get());
  }

  public static QuoteDetailsViewModel_Factory create(
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<RunLoop> runLoopProvider, Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider,
      Provider<TradeSession> tradeSessionProvider) {
    return new QuoteDetailsViewModel_Factory(selectedSecurityViewModelProvider, runLoopProvider, homeCoordinatorProvider, tradeViewTransitionHelperProvider, tradeSessionProvider);
  }

  /**
   * Static path that skips the providers and takes resolved values in the same order the view
   * model constructor expects.
   */
  public static QuoteDetailsViewModel newInstance(SelectedSecurityViewModel selectedSecurityViewModel,
      RunLoop runLoop, HomeCoordinator homeCoordinator,
      TradeViewTransitionHelper tradeViewTransitionHelper, TradeSession tradeSession) {
    return new QuoteDetailsViewModel(selectedSecurityViewModel, runLoop, homeCoordinator, tradeViewTransitionHelper, tradeSession);
  }
}

/*
 * Builds an UnderlyingQuoteDetailsViewModel from nine dependencies, each held as a Provider.
 * create() wraps the providers in a factory, get() resolves every provider and forwards the values
 * to newInstance, and newInstance calls the view model's constructor. Because newInstance always
 * uses new, each get() returns a distinct view model. Whether the nine dependencies themselves are
 * shared depends on how their providers are scoped.
 */
package com.zendebex.app.scenes.underlyingQuoteDetails;

import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.model.TradeSession;
import com.zendebex.app.scenes.home.HomeCoordinator;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCoordinator;
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.trade.TradeViewTransitionHelper;
import tasty.runloop.RunLoop;
import tasty.ui.orderchains.OrderChainsTableManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

/**
 * Fields are final and set once by the constructor, and the factory keeps no other state, so one
 * instance can serve any number of get() calls.
 */
public final class UnderlyingQuoteDetailsViewModel_Factory implements Factory {
  private final Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider;

  private final Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider;

  private final Provider<OrderChainsTableManager> orderChainsTableManagerProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> underlyingPositionsManagerProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  private final Provider<QuoteAlertCoordinator> quoteAlertCoordinatorProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<PlatformConfigurationManager> configurationManagerProvider;

  /**
   * Providers are only stored here, not called, so nothing is resolved until get(). A null
   * provider would only surface as a NullPointerException at that point.
   */
  public UnderlyingQuoteDetailsViewModel_Factory(
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider,
      Provider<OrderChainsTableManager> orderChainsTableManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionsManagerProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<QuoteAlertCoordinator> quoteAlertCoordinatorProvider,
      Provider<RunLoop> runLoopProvider, Provider<TradeSession> tradeSessionProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider) {
    this.selectedSecurityViewModelProvider = selectedSecurityViewModelProvider;
    this.tradeViewTransitionHelperProvider = tradeViewTransitionHelperProvider;
    this.orderChainsTableManagerProvider = orderChainsTableManagerProvider;
    this.underlyingPositionsManagerProvider = underlyingPositionsManagerProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.quoteAlertCoordinatorProvider = quoteAlertCoordinatorProvider;
    this.runLoopProvider = runLoopProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  @Override
  public UnderlyingQuoteDetailsViewModel get() {
    return newInstance(selectedSecurityViewModelProvider.get(), tradeViewTransitionHelperProvider.get(), orderChainsTableManagerProvider.get(), underlyingPositionsManagerProvider.get(), homeCoordinatorProvider.get(), quoteAlertCoordinatorProvider.get(), runLoopProvider.get(), tradeSessionProvider.get(), configurationManagerProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it adds no checks and forwards the nine providers
   * unchanged.
   */
  public static UnderlyingQuoteDetailsViewModel_Factory create(
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider,
      Provider<OrderChainsTableManager> orderChainsTableManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionsManagerProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<QuoteAlertCoordinator> quoteAlertCoordinatorProvider,
      Provider<RunLoop> runLoopProvider, Provider<TradeSession> tradeSessionProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider) {
    return new UnderlyingQuoteDetailsViewModel_Factory(selectedSecurityViewModelProvider, tradeViewTransitionHelperProvider, orderChainsTableManagerProvider, underlyingPositionsManagerProvider, homeCoordinatorProvider, quoteAlertCoordinatorProvider, runLoopProvider, tradeSessionProvider, configurationManagerProvider);
  }

  /**
   * Lets callers that already hold the nine values skip the providers. Parameters follow the view
   * model constructor's order, so adding or reordering a constructor parameter means changing this
   * method, get(), create() and the provider fields together.
   */
  public static UnderlyingQuoteDetailsViewModel newInstance(
      SelectedSecurityViewModel selectedSecurityViewModel,
      TradeViewTransitionHelper tradeViewTransitionHelper,
      OrderChainsTableManager orderChainsTableManager,
      UnderlyingPositionEntriesMapManager underlyingPositionsManager,
      HomeCoordinator homeCoordinator, QuoteAlertCoordinator quoteAlertCoordinator,
      RunLoop runLoop, TradeSession tradeSession,
      PlatformConfigurationManager configurationManager) {
    return new UnderlyingQuoteDetailsViewModel(selectedSecurityViewModel, tradeViewTransitionHelper, orderChainsTableManager, underlyingPositionsManager, homeCoordinator, quoteAlertCoordinator, runLoop, tradeSession, configurationManager);
  }
}

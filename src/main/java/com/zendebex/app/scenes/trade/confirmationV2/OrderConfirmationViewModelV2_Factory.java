/*
 * Builds OrderConfirmationViewModelV2 instances for Dagger's Factory contract from fifteen
 * dependency providers. The constructor and the static create only store the providers, and
 * nothing is resolved until get() is called. get() then asks every provider for a value and
 * forwards the values to the static newInstance, in the order of the view model constructor's
 * parameters. newInstance makes the plain constructor call. It can also be called directly when
 * the caller already holds all fifteen dependencies and wants no provider lookups.
 */
package com.zendebex.app.scenes.trade.confirmationV2;

import com.cylania.net.AppSession;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.zendebex.app.AppProgressDialogViewModel;
import com.zendebex.app.scenes.home.HomeCoordinator;
import com.zendebex.app.scenes.trade.TradeCoordinator;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.BracketOrderConfirmationViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;

public final class OrderConfirmationViewModelV2_Factory implements Factory {
  /**
   * There is one provider per view model constructor argument. Keeping a Provider rather than the
   * value lets each get() call fetch dependencies lazily, and lets the provider decide whether a
   * dependency is shared or built anew.
   */
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TradeCoordinator> tradeCoordinatorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppProgressDialogViewModel> progressDialogViewModelProvider;

  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<BracketOrderConfirmationViewModel> bracketOrderConfirmationViewModelProvider;

  private final Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;

  private final Provider<PlatformConfigurationManager> configurationManagerProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  /**
   * Only stores references and performs no null checks, so a null provider is not noticed here. It
   * surfaces as a NullPointerException on the first get().
   */
  public OrderConfirmationViewModelV2_Factory(Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<AppTwSession> appTwSessionProvider, Provider<AppSession> appSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<RunLoop> runLoopProvider, Provider<TradeCoordinator> tradeCoordinatorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppProgressDialogViewModel> progressDialogViewModelProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<BracketOrderConfirmationViewModel> bracketOrderConfirmationViewModelProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider) {
    // The order of these assignments has no effect on behaviour. Only the argument order used in
    // get() and newInstance matters.
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.appSessionProvider = appSessionProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.tradeCoordinatorProvider = tradeCoordinatorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.progressDialogViewModelProvider = progressDialogViewModelProvider;
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.bracketOrderConfirmationViewModelProvider = bracketOrderConfirmationViewModelProvider;
    this.futuresRollEntryManagerProvider = futuresRollEntryManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are invoked in exactly this order,
   * from the order entry manager through to the pricing state. Any side effect of building one
   * dependency happens before the next is requested. Each call yields a new view model, because
   * newInstance always uses new, even when a provider hands back a shared dependency.
   */
  @Override
  public OrderConfirmationViewModelV2 get() {
    return newInstance(orderEntryManagerProvider.get(), homeCoordinatorProvider.get(), appTwSessionProvider.get(), appSessionProvider.get(), selectedAccountsManagerProvider.get(), runLoopProvider.get(), tradeCoordinatorProvider.get(), analyticsManagerProvider.get(), progressDialogViewModelProvider.get(), bracketOrderEntryManagerProvider.get(), bracketOrderConfirmationViewModelProvider.get(), futuresRollEntryManagerProvider.get(), configurationManagerProvider.get(), orderEntryLoadingStateProvider.get(), orderEntryPricingStateProvider.get());
  }

  /**
   * Static equivalent of the constructor that takes the same fifteen providers in the same order.
   * Wiring code can use it to obtain the factory without naming the constructor.
   */
  public static OrderConfirmationViewModelV2_Factory create(
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<AppTwSession> appTwSessionProvider, Provider<AppSession> appSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<RunLoop> runLoopProvider, Provider<TradeCoordinator> tradeCoordinatorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppProgressDialogViewModel> progressDialogViewModelProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<BracketOrderConfirmationViewModel> bracketOrderConfirmationViewModelProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider) {
    return new OrderConfirmationViewModelV2_Factory(orderEntryManagerProvider, homeCoordinatorProvider, appTwSessionProvider, appSessionProvider, selectedAccountsManagerProvider, runLoopProvider, tradeCoordinatorProvider, analyticsManagerProvider, progressDialogViewModelProvider, bracketOrderEntryManagerProvider, bracketOrderConfirmationViewModelProvider, futuresRollEntryManagerProvider, configurationManagerProvider, orderEntryLoadingStateProvider, orderEntryPricingStateProvider);
  }

  /**
   * The argument order here has to match OrderConfirmationViewModelV2's constructor exactly. If
   * that constructor gains, loses or reorders a parameter, the fields, both constructors, create,
   * get and this method must all change in step. Because the call is positional, a swap compiles
   * whenever one argument's type fits the other's slot, so the order needs checking by hand.
   */
  public static OrderConfirmationViewModelV2 newInstance(
      OrderEntryManager orderEntryManager, HomeCoordinator homeCoordinator,
      AppTwSession appTwSession, AppSession appSession,
      SelectedAccountsManager selectedAccountsManager, RunLoop runLoop,
      TradeCoordinator tradeCoordinator, AnalyticsManager analyticsManager,
      AppProgressDialogViewModel progressDialogViewModel,
      BracketOrderEntryManager bracketOrderEntryManager,
      BracketOrderConfirmationViewModel bracketOrderConfirmationViewModel,
      FuturesRollEntryManager futuresRollEntryManager,
      PlatformConfigurationManager configurationManager,
      OrderEntryLoadingState orderEntryLoadingState,
      OrderEntryPricingState orderEntryPricingState) {
    // A plain constructor call with no caching, so two calls never return the same object.
    return new OrderConfirmationViewModelV2(orderEntryManager, homeCoordinator, appTwSession, appSession, selectedAccountsManager, runLoop, tradeCoordinator, analyticsManager, progressDialogViewModel, bracketOrderEntryManager, bracketOrderConfirmationViewModel, futuresRollEntryManager, configurationManager, orderEntryLoadingState, orderEntryPricingState);
  }
}

/*
 * Builds HomeCoordinatorImpl objects from sixteen providers. Fourteen are resolved when get runs,
 * but two are not: the activity provider is passed on unresolved, and the HomeViewModel provider
 * is wrapped in a Lazy. Those two are fetched only when the coordinator itself asks for them.
 * create stores the providers, get turns them into constructor arguments, and newInstance calls
 * the HomeCoordinatorImpl constructor with them in a fixed order.
 */
package com.zendebex.app.scenes.home;

import androidx.appcompat.app.AppCompatActivity;

import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.service.WebViewService;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.zendebex.app.AppCoordinator;
import com.zendebex.app.AppProgressDialogViewModel;
import com.zendebex.app.NotificationPermissionsManager;
import com.zendebex.app.scenes.trade.TradeCoordinator;
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinator;
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2Coordinator;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.mobile.DeepLinkHandler;
import tasty.mobile.SimpleSelectedSecurityManager;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class HomeCoordinatorImpl_Factory implements Factory<HomeCoordinatorImpl> {
  /**
   * Forwarded as a Provider rather than a resolved activity, so the coordinator reads it each time
   * it needs an activity and gets whatever the binding returns at that moment.
   */
  private final Provider<AppCompatActivity> appActivityProvider;

  /**
   * get never reads this provider directly; it only feeds DoubleCheck.lazy, so no HomeViewModel is
   * built while the coordinator is being built.
   */
  private final Provider<HomeViewModel> homeViewModelProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  private final Provider<SimpleSelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<TradeCoordinator> tradeCoordinatorProvider;

  private final Provider<AppCoordinator> appCoordinatorProvider;

  private final Provider<TransferMoneyCoordinator> transferMoneyCoordinatorProvider;

  private final Provider<TransferMoneyV2Coordinator> transferMoneyV2CoordinatorProvider;

  private final Provider<NotificationPermissionsManager> notificationPermissionsManagerProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<DeepLinkHandler> deepLinkHandlerProvider;

  private final Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PlatformConfigurationManager> configurationManagerProvider;

  /**
   * Only stores the sixteen providers; none is read here, so building the factory creates no
   * dependency.
   */
  public HomeCoordinatorImpl_Factory(Provider<AppCompatActivity> appActivityProvider,
      Provider<HomeViewModel> homeViewModelProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<SimpleSelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<TradeCoordinator> tradeCoordinatorProvider,
      Provider<AppCoordinator> appCoordinatorProvider,
      Provider<TransferMoneyCoordinator> transferMoneyCoordinatorProvider,
      Provider<TransferMoneyV2Coordinator> transferMoneyV2CoordinatorProvider,
      Provider<NotificationPermissionsManager> notificationPermissionsManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider) {
    this.appActivityProvider = appActivityProvider;
    this.homeViewModelProvider = homeViewModelProvider;
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.tradeCoordinatorProvider = tradeCoordinatorProvider;
    this.appCoordinatorProvider = appCoordinatorProvider;
    this.transferMoneyCoordinatorProvider = transferMoneyCoordinatorProvider;
    this.transferMoneyV2CoordinatorProvider = transferMoneyV2CoordinatorProvider;
    this.notificationPermissionsManagerProvider = notificationPermissionsManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    this.appProgressDialogViewModelProvider = appProgressDialogViewModelProvider;
    this.webViewServiceProvider = webViewServiceProvider;
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  @Override
  public HomeCoordinatorImpl get() {
    // The argument order here matches newInstance. appActivityProvider goes through unchanged.
    // DoubleCheck.lazy wraps homeViewModelProvider, so the first Lazy.get builds the view model
    // and later calls return that same object. For example, a coordinator that never asks for its
    // HomeViewModel never triggers that provider at all. The other fourteen providers are read
    // now, left to right, and a failure in any of them aborts the build. Changing the Lazy to a
    // plain get would construct the view model during coordinator construction.
    return newInstance(appActivityProvider, DoubleCheck.lazy(homeViewModelProvider), nestedWatchlistsManagerProvider.get(), selectedSecurityManagerProvider.get(), tradeCoordinatorProvider.get(), appCoordinatorProvider.get(), transferMoneyCoordinatorProvider.get(), transferMoneyV2CoordinatorProvider.get(), notificationPermissionsManagerProvider.get(), tradeSessionProvider.get(), deepLinkHandlerProvider.get(), appProgressDialogViewModelProvider.get(), webViewServiceProvider.get(), bracketOrderEntryManagerProvider.get(), analyticsManagerProvider.get(), configurationManagerProvider.get());
  }

  /**
   * Static form of the constructor; the argument order must match it, and all sixteen types
   * differ, so a swap fails to compile.
   */
  public static HomeCoordinatorImpl_Factory create(
      Provider<AppCompatActivity> appActivityProvider,
      Provider<HomeViewModel> homeViewModelProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<SimpleSelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<TradeCoordinator> tradeCoordinatorProvider,
      Provider<AppCoordinator> appCoordinatorProvider,
      Provider<TransferMoneyCoordinator> transferMoneyCoordinatorProvider,
      Provider<TransferMoneyV2Coordinator> transferMoneyV2CoordinatorProvider,
      Provider<NotificationPermissionsManager> notificationPermissionsManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider) {
    return new HomeCoordinatorImpl_Factory(appActivityProvider, homeViewModelProvider, nestedWatchlistsManagerProvider, selectedSecurityManagerProvider, tradeCoordinatorProvider, appCoordinatorProvider, transferMoneyCoordinatorProvider, transferMoneyV2CoordinatorProvider, notificationPermissionsManagerProvider, tradeSessionProvider, deepLinkHandlerProvider, appProgressDialogViewModelProvider, webViewServiceProvider, bracketOrderEntryManagerProvider, analyticsManagerProvider, configurationManagerProvider);
  }

  /**
   * Usable without this factory, but the caller must still supply a Provider for the activity and
   * a Lazy for the home view model, because those are the types the HomeCoordinatorImpl
   * constructor takes.
   */
  public static HomeCoordinatorImpl newInstance(Provider<AppCompatActivity> appActivity,
      Lazy<HomeViewModel> homeViewModel, NestedWatchlistsManager nestedWatchlistsManager,
      SimpleSelectedSecurityManager selectedSecurityManager, TradeCoordinator tradeCoordinator,
      AppCoordinator appCoordinator, TransferMoneyCoordinator transferMoneyCoordinator,
      TransferMoneyV2Coordinator transferMoneyV2Coordinator,
      NotificationPermissionsManager notificationPermissionsManager, TradeSession tradeSession,
      DeepLinkHandler deepLinkHandler, AppProgressDialogViewModel appProgressDialogViewModel,
      WebViewService webViewService, BracketOrderEntryManager bracketOrderEntryManager,
      AnalyticsManager analyticsManager, PlatformConfigurationManager configurationManager) {
    // Passes the sixteen arguments straight through in the order received. Adding a constructor
    // parameter means changing this call, the factory constructor, create, newInstance and get
    // together.
    return new HomeCoordinatorImpl(appActivity, homeViewModel, nestedWatchlistsManager, selectedSecurityManager, tradeCoordinator, appCoordinator, transferMoneyCoordinator, transferMoneyV2Coordinator, notificationPermissionsManager, tradeSession, deepLinkHandler, appProgressDialogViewModel, webViewService, bracketOrderEntryManager, analyticsManager, configurationManager);
  }
}

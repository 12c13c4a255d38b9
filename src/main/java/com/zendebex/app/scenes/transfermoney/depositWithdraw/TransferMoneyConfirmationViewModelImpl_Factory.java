/*
 * Builds TransferMoneyConfirmationViewModelImpl objects from seven providers: the constructor
 * stores them, get pulls one value from each, and newInstance passes those values to the view
 * model constructor. The parameter order is identical in the constructor, create, get and
 * newInstance. A new dependency must go in the same position in all four and in the view model
 * constructor, or two arguments of the same type can swap silently.
 */
package com.zendebex.app.scenes.transfermoney.depositWithdraw;

import com.cylania.net.AppSession;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.cashmanagement.CashManagementManager;
import com.cylania.tw.contentstack.ContentStackService;
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinator;
import com.zendebex.app.scenes.transfermoney.TransferMoneyState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;

public final class TransferMoneyConfirmationViewModelImpl_Factory implements Factory {
  private final Provider<TransferMoneyCoordinator> coordinatorProvider;

  private final Provider<CashManagementManager> cashManagementManagerProvider;

  /**
   * Supplies the TransferMoneyState.Confirmation value passed third to the view model constructor;
   * get asks this provider again on every call rather than caching the result.
   */
  private final Provider<TransferMoneyState.Confirmation> confirmationStateProvider;

  private final Provider<ContentStackService> contentStackServiceProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  public TransferMoneyConfirmationViewModelImpl_Factory(
      Provider<TransferMoneyCoordinator> coordinatorProvider, 
      Provider<CashManagementManager> cashManagementManagerProvider, 
      Provider<TransferMoneyState.Confirmation> confirmationStateProvider, 
      Provider<ContentStackService> contentStackServiceProvider, 
      Provider<AppSession> appSessionProvider, 
      Provider<AnalyticsManager> analyticsManagerProvider, 
      Provider<TradeSession> tradeSessionProvider) {
    this.coordinatorProvider = coordinatorProvider;
    this.cashManagementManagerProvider = cashManagementManagerProvider;
    this.confirmationStateProvider = confirmationStateProvider;
    this.contentStackServiceProvider = contentStackServiceProvider;
    this.appSessionProvider = appSessionProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override
  public TransferMoneyConfirmationViewModelImpl get() {
    // Every provider is resolved anew and newInstance uses new, so two get calls always yield two
    // distinct view models even when some of their dependencies are the same shared objects.
    return newInstance(coordinatorProvider.get(), cashManagementManagerProvider.get(), confirmationStateProvider.get(), contentStackServiceProvider.get(), appSessionProvider.get(), analyticsManagerProvider.get(), tradeSessionProvider.get());
  }

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get runs.
   */
  public static TransferMoneyConfirmationViewModelImpl_Factory create(
      Provider<TransferMoneyCoordinator> coordinatorProvider, 
      Provider<CashManagementManager> cashManagementManagerProvider, 
      Provider<TransferMoneyState.Confirmation> confirmationStateProvider, 
      Provider<ContentStackService> contentStackServiceProvider, 
      Provider<AppSession> appSessionProvider, 
      Provider<AnalyticsManager> analyticsManagerProvider, 
      Provider<TradeSession> tradeSessionProvider) {  
      return new TransferMoneyConfirmationViewModelImpl_Factory(coordinatorProvider, cashManagementManagerProvider, confirmationStateProvider, contentStackServiceProvider, appSessionProvider, analyticsManagerProvider, tradeSessionProvider);
  }

  /**
   * Lets a caller that already holds all seven dependencies build the view model without
   * providers; it is the only place in this class that calls the view model constructor.
   */
  public static TransferMoneyConfirmationViewModelImpl newInstance(
      TransferMoneyCoordinator coordinator, 
      CashManagementManager cashManagementManager, 
      TransferMoneyState.Confirmation confirmationState, 
      ContentStackService contentStackService, 
      AppSession appSession, 
      AnalyticsManager analyticsManager, 
      TradeSession tradeSession) {
      return new TransferMoneyConfirmationViewModelImpl(coordinator, cashManagementManager, confirmationState, contentStackService, appSession, analyticsManager, tradeSession);
  }
}

/*
 * Builds TransferMoneyDetailsViewModelImpl objects from four providers: cash management manager,
 * TransferMoneyState.Details, coordinator and app session. The constructor and create store the
 * providers without calling them, get resolves them, and newInstance passes the values to the view
 * model constructor. Its order differs from the other factories here, with the cash management
 * manager first and the coordinator third, so arguments must be kept in this file's own order.
 */
package com.zendebex.app.scenes.transfermoney.details;

import com.cylania.net.AppSession;
import com.cylania.tw.cashmanagement.CashManagementManager;
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinator;
import com.zendebex.app.scenes.transfermoney.TransferMoneyState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferMoneyDetailsViewModelImpl_Factory implements Factory {
  private final Provider<CashManagementManager> cashManagementManagerProvider;

  /**
   * Supplies the Details case of TransferMoneyState, passed as the second constructor argument; it
   * is resolved on each get call.
   */
  private final Provider<TransferMoneyState.Details> detailsStateProvider;

  private final Provider<TransferMoneyCoordinator> coordinatorProvider;

  private final Provider<AppSession> appSessionProvider;

  public TransferMoneyDetailsViewModelImpl_Factory(
      Provider<CashManagementManager> cashManagementManagerProvider, 
      Provider<TransferMoneyState.Details> detailsStateProvider, 
      Provider<TransferMoneyCoordinator> coordinatorProvider, 
      Provider<AppSession> appSessionProvider) {
    this.cashManagementManagerProvider = cashManagementManagerProvider;
    this.detailsStateProvider = detailsStateProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public TransferMoneyDetailsViewModelImpl get() {
    // Resolves all four providers and returns a new view model on every call; no instance is kept
    // by the factory.
    return newInstance(cashManagementManagerProvider.get(), detailsStateProvider.get(), coordinatorProvider.get(), appSessionProvider.get());
  }

  public static TransferMoneyDetailsViewModelImpl_Factory create(
      Provider<CashManagementManager> cashManagementManagerProvider, 
      Provider<TransferMoneyState.Details> detailsStateProvider, 
      Provider<TransferMoneyCoordinator> coordinatorProvider, 
      Provider<AppSession> appSessionProvider) {  
      return new TransferMoneyDetailsViewModelImpl_Factory(cashManagementManagerProvider, detailsStateProvider, coordinatorProvider, appSessionProvider);
  }

  public static TransferMoneyDetailsViewModelImpl newInstance(
      CashManagementManager cashManagementManager, 
      TransferMoneyState.Details detailsState, 
      TransferMoneyCoordinator coordinator, 
      AppSession appSession) {
      return new TransferMoneyDetailsViewModelImpl(cashManagementManager, detailsState, coordinator, appSession);
  }
}

/*
 * Creates TransferMoneyDepositViewModel instances from four providers: coordinator, deposit
 * dry-run manager, cash management manager and app session. create and the constructor only store
 * the providers, get resolves each one and newInstance calls the view model constructor. The
 * argument order must stay the same across all four methods and the view model constructor.
 */
package com.zendebex.app.scenes.transfermoney.depositWithdraw;

import com.cylania.net.AppSession;
import com.cylania.tw.cashmanagement.CashManagementManager;
import com.cylania.tw.cashmanagement.DepositDryRunManager;
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferMoneyDepositViewModel_Factory implements Factory {
  private final Provider<TransferMoneyCoordinator> coordinatorProvider;

  private final Provider<DepositDryRunManager> depositDryRunManagerProvider;

  private final Provider<CashManagementManager> cashManagementManagerProvider;

  private final Provider<AppSession> appSessionProvider;

  public TransferMoneyDepositViewModel_Factory(Provider<TransferMoneyCoordinator> coordinatorProvider, 
      Provider<DepositDryRunManager> depositDryRunManagerProvider, 
      Provider<CashManagementManager> cashManagementManagerProvider, 
      Provider<AppSession> appSessionProvider) {
    this.coordinatorProvider = coordinatorProvider;
    this.depositDryRunManagerProvider = depositDryRunManagerProvider;
    this.cashManagementManagerProvider = cashManagementManagerProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public TransferMoneyDepositViewModel get() {
    // Resolves all four providers on every call, so each call returns a new view model built from
    // whatever the providers hand out at that moment.
    return newInstance(coordinatorProvider.get(), depositDryRunManagerProvider.get(), cashManagementManagerProvider.get(), appSessionProvider.get());
  }

  public static TransferMoneyDepositViewModel_Factory create(
      Provider<TransferMoneyCoordinator> coordinatorProvider, 
      Provider<DepositDryRunManager> depositDryRunManagerProvider, 
      Provider<CashManagementManager> cashManagementManagerProvider, 
      Provider<AppSession> appSessionProvider) {  
      return new TransferMoneyDepositViewModel_Factory(coordinatorProvider, depositDryRunManagerProvider, cashManagementManagerProvider, appSessionProvider);
  }

  /**
   * Direct construction path for callers that already have the dependencies; no provider is
   * involved.
   */
  public static TransferMoneyDepositViewModel newInstance(
      TransferMoneyCoordinator coordinator, 
      DepositDryRunManager depositDryRunManager, 
      CashManagementManager cashManagementManager, 
      AppSession appSession) {
      return new TransferMoneyDepositViewModel(coordinator, depositDryRunManager, cashManagementManager, appSession);
  }
}

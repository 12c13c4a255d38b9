/*
 * Creates TransferMoneyWithdrawalViewModel instances from providers for the coordinator, the
 * withdrawal dry-run result manager, the cash management manager and the app session. The
 * constructor and create just store the providers, get resolves them and newInstance calls the
 * view model constructor. It mirrors the deposit factory except that its second dependency is
 * WithdrawalDryRunResultManager instead of DepositDryRunManager, and argument order must match
 * across every method.
 */
package com.zendebex.app.scenes.transfermoney.depositWithdraw;

import com.cylania.net.AppSession;
import com.cylania.tw.cashmanagement.CashManagementManager;
import com.cylania.tw.cashmanagement.WithdrawalDryRunResultManager;
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferMoneyWithdrawalViewModel_Factory implements Factory {
  private final Provider<TransferMoneyCoordinator> coordinatorProvider;

  private final Provider<WithdrawalDryRunResultManager> withdrawalDryRunResultManagerProvider;

  private final Provider<CashManagementManager> cashManagementManagerProvider;

  private final Provider<AppSession> appSessionProvider;

  public TransferMoneyWithdrawalViewModel_Factory(
      Provider<TransferMoneyCoordinator> coordinatorProvider, 
      Provider<WithdrawalDryRunResultManager> withdrawalDryRunResultManagerProvider, 
      Provider<CashManagementManager> cashManagementManagerProvider, 
      Provider<AppSession> appSessionProvider) {
    this.coordinatorProvider = coordinatorProvider;
    this.withdrawalDryRunResultManagerProvider = withdrawalDryRunResultManagerProvider;
    this.cashManagementManagerProvider = cashManagementManagerProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public TransferMoneyWithdrawalViewModel get() {
    // A new view model is returned on each call, with every provider asked again, so nothing is
    // cached between calls.
    return newInstance(coordinatorProvider.get(), withdrawalDryRunResultManagerProvider.get(), cashManagementManagerProvider.get(), appSessionProvider.get());
  }

  public static TransferMoneyWithdrawalViewModel_Factory create(
      Provider<TransferMoneyCoordinator> coordinatorProvider, 
      Provider<WithdrawalDryRunResultManager> withdrawalDryRunResultManagerProvider, 
      Provider<CashManagementManager> cashManagementManagerProvider, 
      Provider<AppSession> appSessionProvider) {  
      return new TransferMoneyWithdrawalViewModel_Factory(coordinatorProvider, withdrawalDryRunResultManagerProvider, cashManagementManagerProvider, appSessionProvider);
  }

  public static TransferMoneyWithdrawalViewModel newInstance(
      TransferMoneyCoordinator coordinator, 
      WithdrawalDryRunResultManager withdrawalDryRunResultManager, 
      CashManagementManager cashManagementManager, 
      AppSession appSession) {
      // The only call to the view model constructor here; callers with ready dependencies can use
      // it directly, skipping the providers.
      return new TransferMoneyWithdrawalViewModel(coordinator, withdrawalDryRunResultManager, cashManagementManager, appSession);
  }
}

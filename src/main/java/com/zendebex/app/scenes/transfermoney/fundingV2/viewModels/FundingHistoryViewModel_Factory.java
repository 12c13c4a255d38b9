/*
 * Builds the funding history view model from the cash management manager, the V2 coordinator and
 * the run loop. get resolves the three providers in constructor order on every call and passes the
 * results to newInstance, which calls the constructor, so each call yields a new view model. The
 * transfer-money V2 view model factory takes both this history view model and a coordinator.
 * Whether the two end up sharing one coordinator depends on how the coordinator provider is
 * scoped.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.viewModels;

import com.cylania.tw.cashmanagement.CashManagementManager;
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2Coordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class FundingHistoryViewModel_Factory implements Factory {
  private final Provider<CashManagementManager> cashManagementManagerProvider;

  private final Provider<TransferMoneyV2Coordinator> coordinatorProvider;

  private final Provider<RunLoop> runLoopProvider;

  public FundingHistoryViewModel_Factory(
      Provider<CashManagementManager> cashManagementManagerProvider,
      Provider<TransferMoneyV2Coordinator> coordinatorProvider,
      Provider<RunLoop> runLoopProvider) {
    this.cashManagementManagerProvider = cashManagementManagerProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public FundingHistoryViewModel get() {
    return newInstance(cashManagementManagerProvider.get(), coordinatorProvider.get(), runLoopProvider.get());
  }

  public static FundingHistoryViewModel_Factory create(
      Provider<CashManagementManager> cashManagementManagerProvider,
      Provider<TransferMoneyV2Coordinator> coordinatorProvider,
      Provider<RunLoop> runLoopProvider) {
    return new FundingHistoryViewModel_Factory(cashManagementManagerProvider, coordinatorProvider, runLoopProvider);
  }

  public static FundingHistoryViewModel newInstance(CashManagementManager cashManagementManager,
      TransferMoneyV2Coordinator coordinator, RunLoop runLoop) {
    return new FundingHistoryViewModel(cashManagementManager, coordinator, runLoop);
  }
}

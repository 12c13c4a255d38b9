/*
 * Supplies DepositDryRunManager instances for dependency injection. get() reads both providers on
 * each call and builds a new manager through newInstance. Each new manager registers its own
 * run-loop update in its constructor. The static create only wraps the two providers.
 */
package com.cylania.tw.cashmanagement;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class DepositDryRunManager_Factory implements Factory {
  private final Provider<CashManagementManager> cashManagementManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public DepositDryRunManager_Factory(Provider<CashManagementManager> cashManagementManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.cashManagementManagerProvider = cashManagementManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public DepositDryRunManager get() {
    return newInstance(cashManagementManagerProvider.get(), runLoopProvider.get());
  }

  public static DepositDryRunManager_Factory create(
      Provider<CashManagementManager> cashManagementManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new DepositDryRunManager_Factory(cashManagementManagerProvider, runLoopProvider);
  }

  public static DepositDryRunManager newInstance(CashManagementManager cashManagementManager,
      RunLoop runLoop) {
    return new DepositDryRunManager(cashManagementManager, runLoop);
  }
}

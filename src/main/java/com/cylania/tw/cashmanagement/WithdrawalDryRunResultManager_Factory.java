/*
 * Dagger factory that builds a WithdrawalDryRunResultManager from three providers. get() takes a
 * fresh value from each provider on every call and passes them to the constructor. create wires up
 * a factory, and newInstance constructs directly without providers.
 */
package com.cylania.tw.cashmanagement;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

/**
 * Providers are stored in the constructor's parameter order: service, manager, run loop.
 */
public final class WithdrawalDryRunResultManager_Factory implements Factory<WithdrawalDryRunResultManager> {
  private final Provider<CashManagementService> cashManagementServiceProvider;

  private final Provider<CashManagementManager> cashManagementManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public WithdrawalDryRunResultManager_Factory(
      Provider<CashManagementService> cashManagementServiceProvider,
      Provider<CashManagementManager> cashManagementManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.cashManagementServiceProvider = cashManagementServiceProvider;
    this.cashManagementManagerProvider = cashManagementManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public WithdrawalDryRunResultManager get() {
    // Argument order must match the WithdrawalDryRunResultManager constructor, since the service
    // and manager have different types but a swap in the constructor signature would need this
    // line changed too.
    return newInstance(cashManagementServiceProvider.get(), cashManagementManagerProvider.get(), runLoopProvider.get());
  }

  public static WithdrawalDryRunResultManager_Factory create(
      Provider<CashManagementService> cashManagementServiceProvider,
      Provider<CashManagementManager> cashManagementManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new WithdrawalDryRunResultManager_Factory(cashManagementServiceProvider, cashManagementManagerProvider, runLoopProvider);
  }

  /**
   * Takes already-resolved dependencies; get() uses it after resolving each provider.
   */
  public static WithdrawalDryRunResultManager newInstance(CashManagementService cashManagementService,
      CashManagementManager cashManagementManager, RunLoop runLoop) {
    return new WithdrawalDryRunResultManager(cashManagementService, cashManagementManager, runLoop);
  }
}

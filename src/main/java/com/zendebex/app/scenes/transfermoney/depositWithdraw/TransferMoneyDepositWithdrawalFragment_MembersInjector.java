/*
 * Injects two fields of a TransferMoneyDepositWithdrawalFragment, a
 * TransferMoneyDepositWithdrawalViewModel.Factory and a TransferMoneyCoordinator, each from its
 * own provider. injectMembers calls both static setters in a fixed order. Those setters can also
 * be called alone to set one field without touching the other.
 */
package com.zendebex.app.scenes.transfermoney.depositWithdraw;

import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferMoneyDepositWithdrawalFragment_MembersInjector implements MembersInjector<TransferMoneyDepositWithdrawalFragment> {
  private final Provider<TransferMoneyDepositWithdrawalViewModel.Factory> factoryProvider;
  private final Provider<TransferMoneyCoordinator> coordinatorProvider;

  public TransferMoneyDepositWithdrawalFragment_MembersInjector(
      Provider<TransferMoneyDepositWithdrawalViewModel.Factory> factoryProvider,
      Provider<TransferMoneyCoordinator> coordinatorProvider) {
    this.factoryProvider = factoryProvider;
    this.coordinatorProvider = coordinatorProvider;
  }

  public static MembersInjector<TransferMoneyDepositWithdrawalFragment> create(
      Provider<TransferMoneyDepositWithdrawalViewModel.Factory> factoryProvider,
      Provider<TransferMoneyCoordinator> coordinatorProvider) {
    return new TransferMoneyDepositWithdrawalFragment_MembersInjector(factoryProvider, coordinatorProvider);
  }

  @Override
  public void injectMembers(TransferMoneyDepositWithdrawalFragment instance) {
    // The factory is set before the coordinator, and each provider is called once per injection,
    // so repeated injection of the same fragment replaces both fields with freshly resolved
    // values.
    injectFactory(instance, factoryProvider.get());
    injectCoordinator(instance, coordinatorProvider.get());
  }

  public static void injectFactory(TransferMoneyDepositWithdrawalFragment instance,
      TransferMoneyDepositWithdrawalViewModel.Factory factory) {
    instance.factory = factory;
  }

  /**
   * Assigns the coordinator only; the factory field is left as it was.
   */
  public static void injectCoordinator(TransferMoneyDepositWithdrawalFragment instance,
      TransferMoneyCoordinator coordinator) {
    instance.coordinator = coordinator;
  }
}

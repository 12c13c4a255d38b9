/*
 * Builds the transfer-money V2 coordinator for the dependency graph. The constructor and create
 * only store four providers. Each get call resolves the confirmation, details and account states
 * afresh and passes them, together with the fragment manager provider, to newInstance, which calls
 * the coordinator constructor. The fragment manager is never resolved here, so the coordinator
 * receives the provider itself and can look the manager up whenever it needs it.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2;

import androidx.fragment.app.FragmentManager;

import com.zendebex.app.scenes.transfermoney.TransferMoneyState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferMoneyV2CoordinatorImpl_Factory implements Factory {
  private final Provider<FragmentManager> supportFragmentManagerProvider;

  private final Provider<TransferMoneyState.Confirmation> confirmationStateProvider;

  private final Provider<TransferMoneyState.Details> detailsStateProvider;

  private final Provider<TransferMoneyState.Account> accountStateProvider;

  public TransferMoneyV2CoordinatorImpl_Factory(
      Provider<FragmentManager> supportFragmentManagerProvider,
      Provider<TransferMoneyState.Confirmation> confirmationStateProvider,
      Provider<TransferMoneyState.Details> detailsStateProvider,
      Provider<TransferMoneyState.Account> accountStateProvider) {
    this.supportFragmentManagerProvider = supportFragmentManagerProvider;
    this.confirmationStateProvider = confirmationStateProvider;
    this.detailsStateProvider = detailsStateProvider;
    this.accountStateProvider = accountStateProvider;
  }

  /**
   * Each call builds a new coordinator. Whether the three state objects are shared between calls
   * depends on how their providers are scoped, not on this class.
   */
  @Override
  public TransferMoneyV2CoordinatorImpl get() {
    return newInstance(supportFragmentManagerProvider, confirmationStateProvider.get(), detailsStateProvider.get(), accountStateProvider.get());
  }

  public static TransferMoneyV2CoordinatorImpl_Factory create(
      Provider<FragmentManager> supportFragmentManagerProvider,
      Provider<TransferMoneyState.Confirmation> confirmationStateProvider,
      Provider<TransferMoneyState.Details> detailsStateProvider,
      Provider<TransferMoneyState.Account> accountStateProvider) {
    return new TransferMoneyV2CoordinatorImpl_Factory(supportFragmentManagerProvider, confirmationStateProvider, detailsStateProvider, accountStateProvider);
  }

  /**
   * Takes the three states already resolved but still needs the fragment manager as an unresolved
   * provider, so a caller outside get must pass the provider, not a manager.
   */
  public static TransferMoneyV2CoordinatorImpl newInstance(
      Provider<FragmentManager> supportFragmentManagerProvider,
      TransferMoneyState.Confirmation confirmationState,
      TransferMoneyState.Details detailsState,
      TransferMoneyState.Account accountState) {
    return new TransferMoneyV2CoordinatorImpl(supportFragmentManagerProvider, confirmationState, detailsState, accountState);
  }
}

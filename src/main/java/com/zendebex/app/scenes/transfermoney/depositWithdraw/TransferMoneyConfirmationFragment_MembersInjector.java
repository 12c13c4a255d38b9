/*
 * Fills the viewModel field of a TransferMoneyConfirmationFragment from a Provider that create
 * wraps once. Each injectMembers call asks that provider for a view model, so whether fragments
 * share an instance depends on how the provider is bound.
 */
package com.zendebex.app.scenes.transfermoney.depositWithdraw;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferMoneyConfirmationFragment_MembersInjector implements MembersInjector<TransferMoneyConfirmationFragment> {
  private final Provider<TransferMoneyConfirmationViewModel> viewModelProvider;

  public TransferMoneyConfirmationFragment_MembersInjector(
      Provider<TransferMoneyConfirmationViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<TransferMoneyConfirmationFragment> create(
      Provider<TransferMoneyConfirmationViewModel> viewModelProvider) {
    return new TransferMoneyConfirmationFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(TransferMoneyConfirmationFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Writes the field directly, so a caller that already holds a view model can skip the provider
   * entirely.
   */
  public static void injectViewModel(TransferMoneyConfirmationFragment instance,
      TransferMoneyConfirmationViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}

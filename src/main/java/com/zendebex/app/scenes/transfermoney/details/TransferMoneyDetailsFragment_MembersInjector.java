/*
 * Sets the viewModel field of a TransferMoneyDetailsFragment, drawing the value from a provider
 * each time injectMembers runs. create only wraps the provider. injectViewModel can be called
 * alone with a ready view model.
 */
package com.zendebex.app.scenes.transfermoney.details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferMoneyDetailsFragment_MembersInjector implements MembersInjector<TransferMoneyDetailsFragment> {
  private final Provider<TransferMoneyDetailsViewModel> viewModelProvider;

  public TransferMoneyDetailsFragment_MembersInjector(
      Provider<TransferMoneyDetailsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<TransferMoneyDetailsFragment> create(
      Provider<TransferMoneyDetailsViewModel> viewModelProvider) {
    return new TransferMoneyDetailsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(TransferMoneyDetailsFragment instance) {
    // One provider call per injection; whether the fragment gets a shared or fresh view model is
    // decided by the provider's binding, not here.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(TransferMoneyDetailsFragment instance,
      TransferMoneyDetailsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}

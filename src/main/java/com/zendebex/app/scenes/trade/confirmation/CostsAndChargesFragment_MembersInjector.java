/*
 * Injects a CostsAndChargesViewModel into a CostsAndChargesFragment by writing the fragment's
 * viewModel field directly. injectMembers takes one value from the provider and delegates to the
 * static injectViewModel, which callers can also use with a view model they already hold.
 */
package com.zendebex.app.scenes.trade.confirmation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CostsAndChargesFragment_MembersInjector implements MembersInjector<CostsAndChargesFragment> {
  private final Provider<CostsAndChargesViewModel> viewModelProvider;

  public CostsAndChargesFragment_MembersInjector(
      Provider<CostsAndChargesViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(CostsAndChargesFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static MembersInjector<CostsAndChargesFragment> create(
      Provider<CostsAndChargesViewModel> viewModelProvider) {
    return new CostsAndChargesFragment_MembersInjector(viewModelProvider);
  }

  public static void injectViewModel(CostsAndChargesFragment instance,
      CostsAndChargesViewModel viewModel) {
    // Plain field assignment, so it overwrites any view model already set on the fragment.
    instance.viewModel = viewModel;
  }
}

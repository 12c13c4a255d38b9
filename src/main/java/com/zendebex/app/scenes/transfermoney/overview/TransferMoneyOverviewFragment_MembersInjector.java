/*
 * Fills the view model and coordinator fields of the transfer-money overview fragment.
 * injectMembers resolves the view model provider first and then the coordinator provider, once per
 * call, and writes each value through its own static setter. Unlike the V2 fragment injectors, it
 * has no base-class step.
 */
package com.zendebex.app.scenes.transfermoney.overview;

import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinator;
import com.zendebex.app.scenes.transfermoney.TransferMoneyViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferMoneyOverviewFragment_MembersInjector implements MembersInjector<TransferMoneyOverviewFragment> {
  private final Provider<TransferMoneyViewModel> viewModelProvider;

  private final Provider<TransferMoneyCoordinator> coordinatorProvider;

  public TransferMoneyOverviewFragment_MembersInjector(
      Provider<TransferMoneyViewModel> viewModelProvider,
      Provider<TransferMoneyCoordinator> coordinatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.coordinatorProvider = coordinatorProvider;
  }

  public static MembersInjector<TransferMoneyOverviewFragment> create(
      Provider<TransferMoneyViewModel> viewModelProvider,
      Provider<TransferMoneyCoordinator> coordinatorProvider) {
    return new TransferMoneyOverviewFragment_MembersInjector(viewModelProvider, coordinatorProvider);
  }

  /**
   * Injecting the same fragment twice resolves both providers again and overwrites the earlier
   * references.
   */
  @Override
  public void injectMembers(TransferMoneyOverviewFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectCoordinator(instance, coordinatorProvider.get());
  }

  /**
   * Both setters assign package-visible fields directly with no null check, so a null returned by
   * a provider is stored as is.
   */
  public static void injectCoordinator(TransferMoneyOverviewFragment instance,
      TransferMoneyCoordinator coordinator) {
    instance.coordinator = coordinator;
  }

  public static void injectViewModel(TransferMoneyOverviewFragment instance,
      TransferMoneyViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}

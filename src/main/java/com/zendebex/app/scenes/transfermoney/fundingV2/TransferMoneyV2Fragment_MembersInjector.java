/*
 * Fills the injected members of the transfer-money V2 fragment. injectMembers resolves both
 * providers on each call. It writes the alerts view model through the full-screen dialog
 * fragment's injector first, then sets the view model factory through injectViewModelFactory.
 * Injecting the same fragment twice overwrites both references with whatever the providers return
 * at that moment.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2;

import com.zendebex.app.config.ViewModelFactory;
import com.zendebex.app.view.FullScreenDialogFragment_MembersInjector;
import com.zendebex.app.view.alerts.AlertsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferMoneyV2Fragment_MembersInjector implements MembersInjector<TransferMoneyV2Fragment> {
  private final Provider<AlertsViewModel> alertsViewModelProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public TransferMoneyV2Fragment_MembersInjector(Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.alertsViewModelProvider = alertsViewModelProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TransferMoneyV2Fragment> create(
      Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new TransferMoneyV2Fragment_MembersInjector(alertsViewModelProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TransferMoneyV2Fragment instance) {
    FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, alertsViewModelProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so viewModelFactory must stay visible to this package. A null
   * factory is stored unchanged, since there is no null check.
   */
  public static void injectViewModelFactory(TransferMoneyV2Fragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

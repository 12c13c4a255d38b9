/*
 * Injects two fields into an already constructed ZeroHashDialogFragment: the ViewModelFactory and
 * the AlertsViewModel, each taken from its own provider when injectMembers runs. injectMembers
 * delegates to the two static setters, which assign the fields directly, so both fields must be
 * visible to this package. The fragment must be injected before either field is read.
 */
package com.zendebex.app.scenes.trade.underlying.zeroHash;

import com.zendebex.app.config.ViewModelFactory;
import com.zendebex.app.view.alerts.AlertsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZeroHashDialogFragment_MembersInjector implements MembersInjector<ZeroHashDialogFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AlertsViewModel> alertsViewModelProvider;

  @Override
  public void injectMembers(ZeroHashDialogFragment instance) {
    // The factory is assigned before the AlertsViewModel provider is even asked, so if that
    // provider throws, the fragment is left with only its factory injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAlertsViewModel(instance, alertsViewModelProvider.get());
  }

  public ZeroHashDialogFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AlertsViewModel> alertsViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.alertsViewModelProvider = alertsViewModelProvider;
  }

  public static MembersInjector<ZeroHashDialogFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AlertsViewModel> alertsViewModelProvider) {
    return new ZeroHashDialogFragment_MembersInjector(viewModelFactoryProvider, alertsViewModelProvider);
  }

  public static void injectAlertsViewModel(ZeroHashDialogFragment instance,
      AlertsViewModel alertsViewModel) {
    instance.alertsViewModel = alertsViewModel;
  }

  public static void injectViewModelFactory(ZeroHashDialogFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Injects two fields into an AtIGLoginWebViewFragment. The alerts view model goes through the
 * static setter of FullScreenDialogFragment_MembersInjector, and the view model factory goes
 * through this class's own setter. injectMembers resolves both providers on every call.
 */
package com.zendebex.app.scenes.login;

import com.zendebex.app.config.ViewModelFactory;
import com.zendebex.app.view.FullScreenDialogFragment_MembersInjector;
import com.zendebex.app.view.alerts.AlertsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AtIGLoginWebViewFragment_MembersInjector implements MembersInjector<AtIGLoginWebViewFragment> {
  private final Provider<AlertsViewModel> alertsViewModelProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AtIGLoginWebViewFragment_MembersInjector(
      Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.alertsViewModelProvider = alertsViewModelProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AtIGLoginWebViewFragment> create(
      Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AtIGLoginWebViewFragment_MembersInjector(alertsViewModelProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AtIGLoginWebViewFragment instance) {
    // Reuses the FullScreenDialogFragment injector's setter instead of assigning the alerts field
    // here. The alerts value is set before the factory value.
    FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, alertsViewModelProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AtIGLoginWebViewFragment instance,
      ViewModelFactory viewModelFactory) {
    // A plain field assignment with no null check, so the field must be visible within this
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}

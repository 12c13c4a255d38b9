/*
 * Dagger members injector that puts an AlertsViewModel into FullScreenDialogFragment's
 * alertsViewModel field. injectMembers takes a value from the provider and passes it to the static
 * injectAlertsViewModel, which writes the field directly, so the field must be visible to this
 * package.
 */
package com.zendebex.app.view;

import com.zendebex.app.view.alerts.AlertsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullScreenDialogFragment_MembersInjector implements MembersInjector<FullScreenDialogFragment> {
  private final Provider<AlertsViewModel> alertsViewModelProvider;

  public FullScreenDialogFragment_MembersInjector(Provider<AlertsViewModel> alertsViewModelProvider) {
    this.alertsViewModelProvider = alertsViewModelProvider;
  }

  public static MembersInjector<FullScreenDialogFragment> create(
      Provider<AlertsViewModel> alertsViewModelProvider) {
    return new FullScreenDialogFragment_MembersInjector(alertsViewModelProvider);
  }

  @Override
  public void injectMembers(FullScreenDialogFragment instance) {
    // The provider is asked on every injection. Whether it hands back a new or a shared view model
    // depends on its binding.
    injectAlertsViewModel(instance, alertsViewModelProvider.get());
  }

  public static void injectAlertsViewModel(FullScreenDialogFragment instance,
      AlertsViewModel alertsViewModel) {
    instance.alertsViewModel = alertsViewModel;
  }
}

/*
 * Injects a OneTimePasscodeFragment's alerts view model through the FullScreenDialogFragment
 * injector's setter, then sets its own controller. injectMembers resolves both providers in that
 * order.
 */
package com.zendebex.app;

import com.zendebex.app.view.FullScreenDialogFragment_MembersInjector;
import com.zendebex.app.view.alerts.AlertsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneTimePasscodeFragment_MembersInjector implements MembersInjector<OneTimePasscodeFragment> {
  private final Provider<AlertsViewModel> alertsViewModelProvider;

  private final Provider<OneTimePasscodeController> controllerProvider;

  public OneTimePasscodeFragment_MembersInjector(Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<OneTimePasscodeController> controllerProvider) {
    this.alertsViewModelProvider = alertsViewModelProvider;
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<OneTimePasscodeFragment> create(
      Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<OneTimePasscodeController> controllerProvider) {
    return new OneTimePasscodeFragment_MembersInjector(alertsViewModelProvider, controllerProvider);
  }

  /**
   * The alerts view model is set first. A failure getting the controller therefore leaves the
   * fragment with alerts injected but its controller unset.
   */
  @Override
  public void injectMembers(OneTimePasscodeFragment instance) {
    FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, alertsViewModelProvider.get());
    injectController(instance, controllerProvider.get());
  }

  /**
   * Public and static because the login fragment's injector calls it to fill this inherited field
   * before writing its own.
   */
  public static void injectController(OneTimePasscodeFragment instance,
      OneTimePasscodeController controller) {
    instance.controller = controller;
  }
}

/*
 * Injects a LoginOneTimePasscodeFragment by reusing the public setters of the
 * FullScreenDialogFragment and OneTimePasscodeFragment injectors for inherited fields, then
 * applying its own setter. It holds two separate OneTimePasscodeController providers: one for the
 * controller as seen by the parent fragment, and one for the login-specific controller.
 */
package com.zendebex.app;

import com.zendebex.app.view.FullScreenDialogFragment_MembersInjector;
import com.zendebex.app.view.alerts.AlertsViewModel;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class LoginOneTimePasscodeFragment_MembersInjector implements MembersInjector<LoginOneTimePasscodeFragment> {
  private final Provider<AlertsViewModel> alertsViewModelProvider;

  /**
   * Feeds the controller through the OneTimePasscodeFragment setter; it is separate from
   * loginControllerProvider, which supplies the Named login binding.
   */
  private final Provider<OneTimePasscodeController> controllerProvider;

  private final Provider<OneTimePasscodeController> loginControllerProvider;

  public LoginOneTimePasscodeFragment_MembersInjector(
      Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<OneTimePasscodeController> controllerProvider,
      Provider<OneTimePasscodeController> loginControllerProvider) {
    this.alertsViewModelProvider = alertsViewModelProvider;
    this.controllerProvider = controllerProvider;
    this.loginControllerProvider = loginControllerProvider;
  }

  public static MembersInjector<LoginOneTimePasscodeFragment> create(
      Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<OneTimePasscodeController> controllerProvider,
      Provider<OneTimePasscodeController> loginControllerProvider) {
    return new LoginOneTimePasscodeFragment_MembersInjector(alertsViewModelProvider, controllerProvider, loginControllerProvider);
  }

  /**
   * The parent's setter writes controller as seen through OneTimePasscodeFragment, then this
   * class's setter writes controller as seen through LoginOneTimePasscodeFragment. If both name
   * the same field, the second write wins and the login controller is what stays.
   */
  @Override
  public void injectMembers(LoginOneTimePasscodeFragment instance) {
    FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, alertsViewModelProvider.get());
    OneTimePasscodeFragment_MembersInjector.injectController(instance, controllerProvider.get());
    injectController(instance, loginControllerProvider.get());
  }

  /**
   * The Named qualifier picks the loginOneTimePasscodeController binding rather than the plain
   * OneTimePasscodeController used by the parent setter.
   */
  @Named("loginOneTimePasscodeController")
  public static void injectController(LoginOneTimePasscodeFragment instance,
      OneTimePasscodeController controller) {
    instance.controller = controller;
  }
}

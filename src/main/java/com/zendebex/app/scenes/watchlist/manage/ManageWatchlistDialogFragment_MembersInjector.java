/*
 * Fills the two injected fields of ManageWatchlistDialogFragment, its controller and its alerts
 * view model. Both values come from providers that are stored once, when the injector is
 * constructed. injectMembers fetches a value from each provider and writes it through the static
 * inject methods. Those methods assign the fragment's fields directly, so both fields must stay
 * non-private and the fragment must stay in this package.
 */
package com.zendebex.app.scenes.watchlist.manage;

import com.zendebex.app.view.alerts.AlertsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageWatchlistDialogFragment_MembersInjector implements MembersInjector<ManageWatchlistDialogFragment> {
  private final Provider<ManageWatchlistController> controllerProvider;

  private final Provider<AlertsViewModel> alertsViewModelProvider;

  public ManageWatchlistDialogFragment_MembersInjector(
      Provider<ManageWatchlistController> controllerProvider,
      Provider<AlertsViewModel> alertsViewModelProvider) {
    this.controllerProvider = controllerProvider;
    this.alertsViewModelProvider = alertsViewModelProvider;
  }

  @Override
  public void injectMembers(ManageWatchlistDialogFragment instance) {
    // The controller is set before the alerts view model; if the second provider throws, the
    // fragment is left with only its controller assigned.
    injectController(instance, controllerProvider.get());
    injectAlertsViewModel(instance, alertsViewModelProvider.get());
  }

  /**
   * Returns the injector through the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<ManageWatchlistDialogFragment> create(
      Provider<ManageWatchlistController> controllerProvider,
      Provider<AlertsViewModel> alertsViewModelProvider) {
    return new ManageWatchlistDialogFragment_MembersInjector(controllerProvider, alertsViewModelProvider);
  }

  /**
   * Writes a value that the caller already holds, with no provider involved; a null argument is
   * stored as it is.
   */
  public static void injectAlertsViewModel(
      ManageWatchlistDialogFragment instance,
      AlertsViewModel alertsViewModel) {
    instance.alertsViewModel = alertsViewModel;
  }

  /**
   * Plain field assignment, so calling it again replaces the earlier controller.
   */
  public static void injectController(
      ManageWatchlistDialogFragment instance,
      ManageWatchlistController controller) {
    instance.controller = controller;
  }
}

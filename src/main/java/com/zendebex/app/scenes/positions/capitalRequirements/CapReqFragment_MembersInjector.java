/*
 * Supplies a CapReqFragment with its two dependencies after the fragment already exists, pulling
 * each one from its own Provider every time injectMembers runs.
 */
package com.zendebex.app.scenes.positions.capitalRequirements;

import com.zendebex.app.view.FullScreenDialogFragment_MembersInjector;
import com.zendebex.app.view.alerts.AlertsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CapReqFragment_MembersInjector implements MembersInjector<CapReqFragment> {
  private final Provider<AlertsViewModel> alertsViewModelProvider;

  private final Provider<CapReqViewModel> viewModelProvider;

  public CapReqFragment_MembersInjector(Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<CapReqViewModel> viewModelProvider) {
    this.alertsViewModelProvider = alertsViewModelProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CapReqFragment> create(
      Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<CapReqViewModel> viewModelProvider) {
    return new CapReqFragment_MembersInjector(alertsViewModelProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(CapReqFragment instance) {
    // The alerts view model is set first, through the injector of the full-screen dialog parent,
    // and the fragment's own view model second; both get() calls are made again on each injection.
    FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, alertsViewModelProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(CapReqFragment instance, CapReqViewModel viewModel) {
    // A direct field write, so viewModel must not be private; whatever is passed, null included,
    // is stored as is.
    instance.viewModel = viewModel;
  }
}

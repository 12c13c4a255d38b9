/*
 * Fills the injected fields of a ComplexOrderOverviewFragment that already exists, using an alerts
 * view model and a view-model factory. Both come from providers fixed at construction.
 * injectMembers resolves both providers on every call and writes them in a set order: first
 * through the FullScreenDialogFragment injector, then into this fragment's own field.
 */
package com.zendebex.app.scenes.order.viewComplex;

import com.zendebex.app.config.ViewModelFactory;
import com.zendebex.app.view.FullScreenDialogFragment_MembersInjector;
import com.zendebex.app.view.alerts.AlertsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComplexOrderOverviewFragment_MembersInjector
    implements MembersInjector<ComplexOrderOverviewFragment> {
  private final Provider<AlertsViewModel> alertsViewModelProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ComplexOrderOverviewFragment_MembersInjector(
      Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.alertsViewModelProvider = alertsViewModelProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ComplexOrderOverviewFragment> create(
      Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ComplexOrderOverviewFragment_MembersInjector(
        alertsViewModelProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ComplexOrderOverviewFragment instance) {
    // The alerts view model is written by the FullScreenDialogFragment injector rather than here,
    // and it is set before the fragment's own view-model factory field.
    FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(
        instance, alertsViewModelProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      ComplexOrderOverviewFragment instance, ViewModelFactory viewModelFactory) {
    // This is a direct field write, so viewModelFactory must not be private. A null argument is
    // stored as it is, and a second injection replaces the earlier value.
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Sets the injected fields of an existing LiquidityAllocationDetailsFragment from two providers
 * stored at construction: an alerts view model and a view-model factory. injectMembers resolves
 * each provider per call. It writes the alerts view model through the FullScreenDialogFragment
 * injector first, then assigns the fragment's own factory field.
 */
package com.zendebex.app.scenes.order.viewLP;

import com.zendebex.app.config.ViewModelFactory;
import com.zendebex.app.view.FullScreenDialogFragment_MembersInjector;
import com.zendebex.app.view.alerts.AlertsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiquidityAllocationDetailsFragment_MembersInjector
    implements MembersInjector<LiquidityAllocationDetailsFragment> {
  private final Provider<AlertsViewModel> alertsViewModelProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LiquidityAllocationDetailsFragment_MembersInjector(
      Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.alertsViewModelProvider = alertsViewModelProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LiquidityAllocationDetailsFragment> create(
      Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LiquidityAllocationDetailsFragment_MembersInjector(
        alertsViewModelProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LiquidityAllocationDetailsFragment instance) {
    // The FullScreenDialogFragment injector handles the alerts view model field; this write
    // happens before the view-model factory is assigned.
    FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(
        instance, alertsViewModelProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      LiquidityAllocationDetailsFragment instance, ViewModelFactory viewModelFactory) {
    // Plain assignment with no checks, so viewModelFactory must be visible to this package, and
    // repeated injection overwrites it.
    instance.viewModelFactory = viewModelFactory;
  }
}

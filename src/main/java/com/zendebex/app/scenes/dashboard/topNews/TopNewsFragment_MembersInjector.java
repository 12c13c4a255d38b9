/*
 * Fills the injectable fields of a TopNewsFragment after it exists. The alerts view model is
 * written through FullScreenDialogFragment_MembersInjector, and the view model factory through
 * this class's own static setter. Every injectMembers call reads fresh values from both providers.
 */
package com.zendebex.app.scenes.dashboard.topNews;

import com.zendebex.app.config.ViewModelFactory;
import com.zendebex.app.view.FullScreenDialogFragment_MembersInjector;
import com.zendebex.app.view.alerts.AlertsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopNewsFragment_MembersInjector implements MembersInjector<TopNewsFragment> {
  private final Provider<AlertsViewModel> alertsViewModelProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public TopNewsFragment_MembersInjector(Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.alertsViewModelProvider = alertsViewModelProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TopNewsFragment> create(
      Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new TopNewsFragment_MembersInjector(alertsViewModelProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TopNewsFragment instance) {
    // The alerts view model is set first, through the other injector's static method, so this
    // class never assigns that field itself.
    FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, alertsViewModelProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TopNewsFragment instance,
      ViewModelFactory viewModelFactory) {
    // Because this is a direct field write, viewModelFactory must stay visible from this package;
    // making it private would stop this line compiling.
    instance.viewModelFactory = viewModelFactory;
  }
}

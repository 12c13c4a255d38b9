/*
 * Sets the two injectable fields of a FullScreenWebViewFragment. The alerts view model is written
 * by the static method of FullScreenDialogFragment_MembersInjector, and the view model factory by
 * injectViewModelFactory here. create and the constructor only store the providers; nothing is
 * read from them until injectMembers runs.
 */
package com.zendebex.app.scenes.fullscreenwebview;

import com.zendebex.app.config.ViewModelFactory;
import com.zendebex.app.view.FullScreenDialogFragment_MembersInjector;
import com.zendebex.app.view.alerts.AlertsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullScreenWebViewFragment_MembersInjector implements MembersInjector<FullScreenWebViewFragment> {
  private final Provider<AlertsViewModel> alertsViewModelProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public FullScreenWebViewFragment_MembersInjector(
      Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.alertsViewModelProvider = alertsViewModelProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FullScreenWebViewFragment> create(
      Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new FullScreenWebViewFragment_MembersInjector(alertsViewModelProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FullScreenWebViewFragment instance) {
    // Both providers are read at injection time, the alerts view model first and the factory
    // second, so a fragment injected later gets whatever the providers return then.
    FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, alertsViewModelProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FullScreenWebViewFragment instance,
      ViewModelFactory viewModelFactory) {
    // The field is assigned directly, so viewModelFactory has to stay reachable from this package,
    // and whatever value is passed in, null included, is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}

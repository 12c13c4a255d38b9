/*
 * Fills the injected members of the web view dialog fragment in the same two steps as the V2
 * fragment injector. The alerts view model is written through the full-screen dialog fragment's
 * injector, then the view model factory is set through injectViewModelFactory. Both providers are
 * resolved on each injectMembers call.
 */
package com.zendebex.app.scenes.transfermoney.zerohashwebview;

import com.zendebex.app.config.ViewModelFactory;
import com.zendebex.app.view.FullScreenDialogFragment_MembersInjector;
import com.zendebex.app.view.alerts.AlertsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZeroHashWebViewDialogFragment_MembersInjector implements MembersInjector<ZeroHashWebViewDialogFragment> {
  private final Provider<AlertsViewModel> alertsViewModelProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ZeroHashWebViewDialogFragment_MembersInjector(
      Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.alertsViewModelProvider = alertsViewModelProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ZeroHashWebViewDialogFragment> create(
      Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ZeroHashWebViewDialogFragment_MembersInjector(alertsViewModelProvider, viewModelFactoryProvider);
  }

  /**
   * Creates no objects itself; it takes whatever instances the two providers return at the moment
   * of the call.
   */
  @Override
  public void injectMembers(ZeroHashWebViewDialogFragment instance) {
    FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, alertsViewModelProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment's viewModelFactory must not be private. A null
   * factory is stored unchanged.
   */
  public static void injectViewModelFactory(ZeroHashWebViewDialogFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

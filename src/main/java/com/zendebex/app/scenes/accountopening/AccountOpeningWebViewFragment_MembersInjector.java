/*
 * Fills the dependency fields of an AccountOpeningWebViewFragment that already exists, for Dagger.
 * injectMembers() first sets the alerts view model through the helper shared with
 * FullScreenDialogFragment, then sets this fragment's own viewModel field. Each provider is
 * resolved once per call.
 */
package com.zendebex.app.scenes.accountopening;

import com.zendebex.app.view.FullScreenDialogFragment_MembersInjector;
import com.zendebex.app.view.alerts.AlertsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountOpeningWebViewFragment_MembersInjector implements MembersInjector<AccountOpeningWebViewFragment> {
  private final Provider<AlertsViewModel> alertsViewModelProvider;

  private final Provider<AccountOpeningViewModel> viewModelProvider;

  /**
   * Keeps both providers unresolved; their values are fetched only inside injectMembers().
   */
  public AccountOpeningWebViewFragment_MembersInjector(
      Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<AccountOpeningViewModel> viewModelProvider) {
    this.alertsViewModelProvider = alertsViewModelProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(AccountOpeningWebViewFragment instance) {
    FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, alertsViewModelProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static MembersInjector<AccountOpeningWebViewFragment> create(
      Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<AccountOpeningViewModel> viewModelProvider) {
    return new AccountOpeningWebViewFragment_MembersInjector(alertsViewModelProvider, viewModelProvider);
  }

  /**
   * Writes the field directly rather than through a setter, so viewModel must stay visible to this
   * package. Making it private or renaming it stops this code from compiling.
   */
  public static void injectViewModel(AccountOpeningWebViewFragment instance,
      AccountOpeningViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}

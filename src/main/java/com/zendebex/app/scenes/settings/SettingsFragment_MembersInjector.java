/*
 * Fills the injected fields of an existing SettingsFragment. injectMembers first sets the alerts
 * view model through the FullScreenDialogFragment injector. It then stores a settings view model,
 * read from its provider, directly in the fragment's settingsViewModel field.
 */
package com.zendebex.app.scenes.settings;

import com.zendebex.app.scenes.settings.models.SettingsViewModel;
import com.zendebex.app.view.FullScreenDialogFragment_MembersInjector;
import com.zendebex.app.view.alerts.AlertsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<AlertsViewModel> alertsViewModelProvider;

  private final Provider<SettingsViewModel> settingsViewModelProvider;

  public SettingsFragment_MembersInjector(Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<SettingsViewModel> settingsViewModelProvider) {
    this.alertsViewModelProvider = alertsViewModelProvider;
    this.settingsViewModelProvider = settingsViewModelProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The alerts view model field is handled by FullScreenDialogFragment's injector, so that
    // injector's static method does the assignment rather than code here.
    FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, alertsViewModelProvider.get());
    injectSettingsViewModel(instance, settingsViewModelProvider.get());
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<AlertsViewModel> alertsViewModelProvider,
      Provider<SettingsViewModel> settingsViewModelProvider) {
    return new SettingsFragment_MembersInjector(alertsViewModelProvider, settingsViewModelProvider);
  }

  /**
   * Assigns the field directly, so settingsViewModel must be accessible from this package. It
   * overwrites any value already set, and it is public static so the field can also be set without
   * a provider.
   */
  public static void injectSettingsViewModel(SettingsFragment instance,
      SettingsViewModel settingsViewModel) {
    instance.settingsViewModel = settingsViewModel;
  }
}

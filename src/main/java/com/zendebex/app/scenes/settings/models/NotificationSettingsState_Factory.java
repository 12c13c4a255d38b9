/*
 * Builds NotificationSettingsState objects for Dagger by taking six dependencies from injected
 * providers and passing them to the state's constructor. create() wraps the providers in a
 * factory, get() resolves all six and delegates to newInstance(), and newInstance() is the one
 * place that calls the constructor, so code that already holds the dependencies can build a state
 * without providers. Every get() call asks each provider again and returns a new state object;
 * whether the dependencies inside it are shared depends on the providers passed in.
 */
package com.zendebex.app.scenes.settings.models;

import android.content.Context;

import com.cylania.net.AppSession;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.service.TwCommunicationPreferenceService;
import com.zendebex.app.AppProgressDialogViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class NotificationSettingsState_Factory implements Factory {
  /**
   * Kept as a provider rather than a resolved value, so nothing is fetched until get() runs; the
   * other five provider fields work the same way.
   */
  private final Provider<AppSession> appSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TwCommunicationPreferenceService> communicationPreferenceServiceProvider;

  private final Provider<AppProgressDialogViewModel> progressDialogViewModelProvider;

  private final Provider<PlatformConfigurationManager> configurationManagerProvider;

  private final Provider<Context> contextProvider;

  public NotificationSettingsState_Factory(Provider<AppSession> appSessionProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<TwCommunicationPreferenceService> communicationPreferenceServiceProvider,
      Provider<AppProgressDialogViewModel> progressDialogViewModelProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider,
      Provider<Context> contextProvider) {
    this.appSessionProvider = appSessionProvider;
    this.runLoopProvider = runLoopProvider;
    this.communicationPreferenceServiceProvider = communicationPreferenceServiceProvider;
    this.progressDialogViewModelProvider = progressDialogViewModelProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationSettingsState get() {
    // Providers are resolved left to right in constructor-parameter order; if any get() throws, no
    // state is built and the exception reaches the caller.
    return newInstance(appSessionProvider.get(), runLoopProvider.get(),
        communicationPreferenceServiceProvider.get(), progressDialogViewModelProvider.get(),
        configurationManagerProvider.get(), contextProvider.get());
  }

  public static NotificationSettingsState_Factory create(Provider<AppSession> appSessionProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<TwCommunicationPreferenceService> communicationPreferenceServiceProvider,
      Provider<AppProgressDialogViewModel> progressDialogViewModelProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider,
      Provider<Context> contextProvider) {
    return new NotificationSettingsState_Factory(appSessionProvider, runLoopProvider,
        communicationPreferenceServiceProvider, progressDialogViewModelProvider,
        configurationManagerProvider, contextProvider);
  }

  /**
   * Static so callers holding the six objects can build a state without wrapping them in
   * providers; it does no null checks, so a null goes straight to the constructor.
   */
  public static NotificationSettingsState newInstance(
      AppSession appSession,
      RunLoop runLoop,
      TwCommunicationPreferenceService communicationPreferenceService,
      AppProgressDialogViewModel progressDialogViewModel,
      PlatformConfigurationManager configurationManager,
      Context context) {
    return new NotificationSettingsState(appSession, runLoop, communicationPreferenceService, progressDialogViewModel, configurationManager, context);
  }
}

/*
 * Builds WebViewService instances for Dagger by holding one Provider per constructor dependency.
 * get() asks each provider for a value, in constructor order, and passes all eight to newInstance,
 * which calls the WebViewService constructor. create is a static route to the factory constructor.
 * newInstance lets a caller that already holds the dependencies build the service without
 * providers. The factory keeps no state beyond the stored providers, and each get() constructs a
 * new WebViewService.
 */
package com.cylania.tw.service;

import com.cylania.net.AppSession;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.tracking.TrackingSessionIdManager;
import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewService_Factory implements Factory<WebViewService> {
  /**
   * Providers are stored unresolved and only queried inside get(), so building the factory creates
   * none of the dependencies.
   */
  private final Provider<TwEnvironment> twEnvironmentProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<TrackingSessionIdManager> trackingSessionIdManagerProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  private final Provider<TwSessionService> twSessionServiceProvider;

  public WebViewService_Factory(
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<AppSession> appSessionProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<TrackingSessionIdManager> trackingSessionIdManagerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider,
      Provider<TwSessionService> twSessionServiceProvider) {
    // Assignments only; no provider is called and none is checked for null here.
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.appSessionProvider = appSessionProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.trackingSessionIdManagerProvider = trackingSessionIdManagerProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
    this.twSessionServiceProvider = twSessionServiceProvider;
  }

  @Override
  public WebViewService get() {
    // Each call resolves all eight providers again. Whether those dependencies are shared between
    // services depends on how each provider is bound, but the WebViewService returned is always a
    // newly constructed object.
    return newInstance(twEnvironmentProvider.get(), appTwSessionProvider.get(), appSessionProvider.get(), selectedSecurityManagerProvider.get(), preferenceManagerProvider.get(), trackingSessionIdManagerProvider.get(), platformConfigurationManagerProvider.get(), twSessionServiceProvider.get());
  }

  /**
   * Static counterpart of the constructor; it only stores the providers and resolves nothing.
   */
  public static WebViewService_Factory create(
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<AppSession> appSessionProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<TrackingSessionIdManager> trackingSessionIdManagerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider,
      Provider<TwSessionService> twSessionServiceProvider) {
    return new WebViewService_Factory(twEnvironmentProvider, appTwSessionProvider, appSessionProvider, selectedSecurityManagerProvider, preferenceManagerProvider, trackingSessionIdManagerProvider, platformConfigurationManagerProvider, twSessionServiceProvider);
  }

  /**
   * Lets a caller that already holds the eight dependencies build the service directly, skipping
   * the providers; the parameters map one to one onto the WebViewService constructor.
   */
  public static WebViewService newInstance(TwEnvironment twEnvironment, AppTwSession appTwSession,
      AppSession appSession, SelectedSecurityManager selectedSecurityManager,
      PreferenceManager preferenceManager, TrackingSessionIdManager trackingSessionIdManager,
      PlatformConfigurationManager platformConfigurationManager,
      TwSessionService twSessionService) {
    return new WebViewService(twEnvironment, appTwSession, appSession, selectedSecurityManager, preferenceManager, trackingSessionIdManager, platformConfigurationManager, twSessionService);
  }
}

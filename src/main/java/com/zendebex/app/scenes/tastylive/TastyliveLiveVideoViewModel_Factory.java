/*
 * Builds TastyliveLiveVideoViewModel objects from eight dependencies. The constructor stores one
 * provider per dependency. get() resolves all eight and passes them to newInstance, which calls
 * the view model constructor with the arguments in the same order. create() is a static equivalent
 * of the constructor. newInstance lets callers that already hold the eight objects build a view
 * model without going through providers. Nothing besides the final provider fields is kept between
 * calls.
 */
package com.zendebex.app.scenes.tastylive;

import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.preference.PreferenceManager;
import com.cylania.tastylive.TastyliveStreamService;
import com.cylania.tw.contentstack.ContentStackService;
import com.zendebex.app.scenes.home.HomeCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.mobile.MobileAppSession;
import tasty.runloop.RunLoop;

/**
 * Each get() yields a view model built from whatever the providers return at that moment; this
 * factory caches nothing.
 */
public final class TastyliveLiveVideoViewModel_Factory implements Factory<TastyliveLiveVideoViewModel> {
  private final Provider<ContentStackService> contentStackServiceProvider;

  private final Provider<MobileAppSession> mobileAppSessionProvider;

  private final Provider<HomeCoordinator> coordinatorProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TastyliveStreamService> tastyliveStreamServiceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * The constructor, create(), get() and newInstance all list the dependencies in the order of
   * these fields, content stack service first and configuration manager last.
   */
  private final Provider<PlatformConfigurationManager> configurationManagerProvider;

  public TastyliveLiveVideoViewModel_Factory(
      Provider<ContentStackService> contentStackServiceProvider,
      Provider<MobileAppSession> mobileAppSessionProvider,
      Provider<HomeCoordinator> coordinatorProvider, Provider<RunLoop> runLoopProvider,
      Provider<TastyliveStreamService> tastyliveStreamServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider) {
    // Only the references are stored; no provider is called until get().
    this.contentStackServiceProvider = contentStackServiceProvider;
    this.mobileAppSessionProvider = mobileAppSessionProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.runLoopProvider = runLoopProvider;
    this.tastyliveStreamServiceProvider = tastyliveStreamServiceProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  @Override
  public TastyliveLiveVideoViewModel get() {
    // Java evaluates these arguments left to right, so the content stack service is resolved first
    // and the configuration manager last. An exception from any provider aborts the call before
    // the view model is constructed.
    return newInstance(contentStackServiceProvider.get(), mobileAppSessionProvider.get(), coordinatorProvider.get(), runLoopProvider.get(), tastyliveStreamServiceProvider.get(), analyticsManagerProvider.get(), preferenceManagerProvider.get(), configurationManagerProvider.get());
  }

  public static TastyliveLiveVideoViewModel_Factory create(
      Provider<ContentStackService> contentStackServiceProvider,
      Provider<MobileAppSession> mobileAppSessionProvider,
      Provider<HomeCoordinator> coordinatorProvider, Provider<RunLoop> runLoopProvider,
      Provider<TastyliveStreamService> tastyliveStreamServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider) {
    // Gives the same result as calling the constructor with the same eight providers.
    return new TastyliveLiveVideoViewModel_Factory(contentStackServiceProvider, mobileAppSessionProvider, coordinatorProvider, runLoopProvider, tastyliveStreamServiceProvider, analyticsManagerProvider, preferenceManagerProvider, configurationManagerProvider);
  }

  /**
   * Takes resolved values, not providers. The home coordinator argument is named coordinator here
   * and is passed third, matching the view model constructor.
   */
  public static TastyliveLiveVideoViewModel newInstance(
      ContentStackService contentStackService, MobileAppSession mobileAppSession,
      HomeCoordinator coordinator, RunLoop runLoop,
      TastyliveStreamService tastyliveStreamService, AnalyticsManager analyticsManager,
      PreferenceManager preferenceManager,
      PlatformConfigurationManager configurationManager) {
    return new TastyliveLiveVideoViewModel(contentStackService, mobileAppSession, coordinator, runLoop, tastyliveStreamService, analyticsManager, preferenceManager, configurationManager);
  }
}

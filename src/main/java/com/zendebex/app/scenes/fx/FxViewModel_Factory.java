/*
 * Produces FxViewModel objects from four providers: the analytics manager, the session facade, the
 * web view service and the TwEnvironment. create and the constructor store the providers, get
 * resolves all four and passes them to newInstance, and newInstance calls the FxViewModel
 * constructor in the same order. Callers that already hold the four objects can call newInstance
 * directly and skip the providers.
 */
package com.zendebex.app.scenes.fx;

import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.service.WebViewService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.mobile.session.SessionFacade;

public final class FxViewModel_Factory implements Factory<FxViewModel> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SessionFacade> sessionFacadeProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<TwEnvironment> twEnvironmentProvider;

  public FxViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SessionFacade> sessionFacadeProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<TwEnvironment> twEnvironmentProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.sessionFacadeProvider = sessionFacadeProvider;
    this.webViewServiceProvider = webViewServiceProvider;
    this.twEnvironmentProvider = twEnvironmentProvider;
  }

  @Override
  public FxViewModel get() {
    // The providers are read in argument order on every call, analytics first and environment
    // last; a provider that throws stops the build before any view model exists.
    return newInstance(analyticsManagerProvider.get(), sessionFacadeProvider.get(), webViewServiceProvider.get(), twEnvironmentProvider.get());
  }

  public static FxViewModel_Factory create(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SessionFacade> sessionFacadeProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<TwEnvironment> twEnvironmentProvider) {
    return new FxViewModel_Factory(analyticsManagerProvider, sessionFacadeProvider, webViewServiceProvider, twEnvironmentProvider);
  }

  public static FxViewModel newInstance(AnalyticsManager analyticsManager,
      SessionFacade sessionFacade, WebViewService webViewService, TwEnvironment twEnvironment) {
    // The four parameters have distinct types, so a swapped order here fails to compile instead of
    // wiring the wrong object.
    return new FxViewModel(analyticsManager, sessionFacade, webViewService, twEnvironment);
  }
}

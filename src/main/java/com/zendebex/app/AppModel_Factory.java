/*
 * Assembles an AppModel from eleven collaborators, including the App, the session objects,
 * analytics, the route coordinator, the update manager, the configuration service, the run loop,
 * the progress-dialog view model and the preferences. Each collaborator comes from its own
 * Provider, stored once by the constructor or by create. get resolves all eleven and passes them
 * to newInstance, which calls the AppModel constructor in the same argument order.
 */
package com.zendebex.app;

import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwSalesforceConfigurationService;
import com.zendebex.app.boulangerie.TwAppUpdateManager;
import com.zendebex.app.navigation.BaseCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsClient;
import tasty.analytics.AnalyticsManager;
import tasty.mobile.session.SessionFacade;
import tasty.runloop.RunLoop;

public final class AppModel_Factory implements Factory<AppModel> {
  private final Provider<App> applicationProvider;

  private final Provider<SessionFacade> sessionFacadeProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  /**
   * The coordinator is supplied through its base type, BaseCoordinator over AppCoordinator.Route,
   * so whichever coordinator for those routes is bound gets passed in.
   */
  private final Provider<BaseCoordinator<AppCoordinator.Route>> coordinatorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<TwAppUpdateManager> appUpdateManagerProvider;

  private final Provider<TwSalesforceConfigurationService> salesforceConfigurationServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  /**
   * Only stores references; no provider is asked for a value until get runs.
   */
  public AppModel_Factory(Provider<App> applicationProvider,
      Provider<SessionFacade> sessionFacadeProvider, Provider<AppTwSession> appTwSessionProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<BaseCoordinator<AppCoordinator.Route>> coordinatorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<TwAppUpdateManager> appUpdateManagerProvider,
      Provider<TwSalesforceConfigurationService> salesforceConfigurationServiceProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider,
      Provider<AppPrefs> appPrefsProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionFacadeProvider = sessionFacadeProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appUpdateManagerProvider = appUpdateManagerProvider;
    this.salesforceConfigurationServiceProvider = salesforceConfigurationServiceProvider;
    this.runLoopProvider = runLoopProvider;
    this.appProgressDialogViewModelProvider = appProgressDialogViewModelProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  /**
   * Providers are resolved left to right before the constructor runs. If any of them throws, no
   * AppModel is built, so a half-assembled model never escapes this method.
   */
  @Override
  public AppModel get() {
    return newInstance(applicationProvider.get(), sessionFacadeProvider.get(), appTwSessionProvider.get(), analyticsClientProvider.get(), coordinatorProvider.get(), analyticsManagerProvider.get(), appUpdateManagerProvider.get(), salesforceConfigurationServiceProvider.get(), runLoopProvider.get(), appProgressDialogViewModelProvider.get(), appPrefsProvider.get());
  }

  /**
   * Static twin of the constructor, taking the providers in the same order.
   */
  public static AppModel_Factory create(Provider<App> applicationProvider,
      Provider<SessionFacade> sessionFacadeProvider, Provider<AppTwSession> appTwSessionProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<BaseCoordinator<AppCoordinator.Route>> coordinatorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<TwAppUpdateManager> appUpdateManagerProvider,
      Provider<TwSalesforceConfigurationService> salesforceConfigurationServiceProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider,
      Provider<AppPrefs> appPrefsProvider) {
    return new AppModel_Factory(applicationProvider, sessionFacadeProvider, appTwSessionProvider, analyticsClientProvider, coordinatorProvider, analyticsManagerProvider, appUpdateManagerProvider, salesforceConfigurationServiceProvider, runLoopProvider, appProgressDialogViewModelProvider, appPrefsProvider);
  }

  /**
   * All eleven parameter types are different. If two arguments were put in the wrong order here or
   * in get, the code would fail to compile instead of silently swapping dependencies.
   */
  public static AppModel newInstance(App application, SessionFacade sessionFacade,
      AppTwSession appTwSession, AnalyticsClient analyticsClient,
      BaseCoordinator<AppCoordinator.Route> coordinator, AnalyticsManager analyticsManager,
      TwAppUpdateManager appUpdateManager,
      TwSalesforceConfigurationService salesforceConfigurationService, RunLoop runLoop,
      AppProgressDialogViewModel appProgressDialogViewModel, AppPrefs appPrefs) {
    return new AppModel(application, sessionFacade, appTwSession, analyticsClient, coordinator, analyticsManager, appUpdateManager, salesforceConfigurationService, runLoop, appProgressDialogViewModel, appPrefs);
  }
}

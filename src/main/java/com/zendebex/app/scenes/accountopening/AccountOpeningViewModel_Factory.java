/*
 * Builds AccountOpeningViewModel instances for Dagger from seven providers, one per constructor
 * argument. The constructor and create() only store the providers, and nothing is resolved until
 * get(). get() pulls one value from each provider and hands them to newInstance(), the only place
 * that calls the view model's constructor. If the view model's constructor changes, the fields,
 * both parameter lists and the argument order in get() and newInstance() must all change together.
 */
package com.zendebex.app.scenes.accountopening;

import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.net.AppTwSession;
import com.zendebex.app.AppProgressDialogViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.mobile.session.SessionFacade;
import tasty.ui.AccountOpeningApplicationStatusManager;

/**
 * Its only state is the seven providers, which are final and set once, so one factory can serve
 * any number of get() calls.
 */
public final class AccountOpeningViewModel_Factory implements Factory {
  private final Provider<SessionFacade> sessionFacadeProvider;

  private final Provider<TwEnvironment> twEnvironmentProvider;

  private final Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryProvider;

  private final Provider<AccountOpeningApplicationStatusManager> accountOpeningApplicationStatusManagerProvider;

  /**
   * Stores the providers as given without null checks. A null provider fails only later, with a
   * NullPointerException when get() calls it.
   */
  public AccountOpeningViewModel_Factory(Provider<SessionFacade> sessionFacadeProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryProvider,
      Provider<AccountOpeningApplicationStatusManager> accountOpeningApplicationStatusManagerProvider) {
    this.sessionFacadeProvider = sessionFacadeProvider;
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.appProgressDialogViewModelProvider = appProgressDialogViewModelProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
    this.accountOpeningApplicationStatusManagerProvider = accountOpeningApplicationStatusManagerProvider;
  }

  @Override
  public AccountOpeningViewModel get() {
    // Each call resolves all seven providers again, in constructor-parameter order, and always
    // builds a new view model. Whether two view models share a dependency depends on how that
    // provider is bound, not on this class.
    return newInstance(sessionFacadeProvider.get(), twEnvironmentProvider.get(), appProgressDialogViewModelProvider.get(), analyticsManagerProvider.get(), appTwSessionProvider.get(), jsonBuilderFactoryProvider.get(), accountOpeningApplicationStatusManagerProvider.get());
  }

  /**
   * Static entry point that does the same as the public constructor and takes the providers in the
   * same order.
   */
  public static AccountOpeningViewModel_Factory create(
      Provider<SessionFacade> sessionFacadeProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryProvider,
      Provider<AccountOpeningApplicationStatusManager> accountOpeningApplicationStatusManagerProvider) {
    return new AccountOpeningViewModel_Factory(sessionFacadeProvider, twEnvironmentProvider, appProgressDialogViewModelProvider, analyticsManagerProvider, appTwSessionProvider, jsonBuilderFactoryProvider, accountOpeningApplicationStatusManagerProvider);
  }

  /**
   * Builds a view model from values that are already resolved, so a caller that holds the
   * dependencies directly can skip the providers.
   */
  public static AccountOpeningViewModel newInstance(SessionFacade sessionFacade,
      TwEnvironment twEnvironment, AppProgressDialogViewModel appProgressDialogViewModel,
      AnalyticsManager analyticsManager, AppTwSession appTwSession,
      JsonBuilderFactoryImpl jsonBuilderFactory,
      AccountOpeningApplicationStatusManager accountOpeningApplicationStatusManager) {
    return new AccountOpeningViewModel(sessionFacade, twEnvironment, appProgressDialogViewModel, analyticsManager, appTwSession, jsonBuilderFactory, accountOpeningApplicationStatusManager);
  }
}

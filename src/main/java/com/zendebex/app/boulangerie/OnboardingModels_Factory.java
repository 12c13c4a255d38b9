/*
 * Supplies OnboardingModels by wrapping its two providers, for the application status manager and
 * the session facade, in DoubleCheck lazy handles on each get(). Neither dependency is resolved
 * until the model first asks for it, and each handle then reuses its first result.
 */
package com.zendebex.app.boulangerie;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.session.SessionFacade;
import tasty.ui.AccountOpeningApplicationStatusManager;

public final class OnboardingModels_Factory implements Factory<OnboardingModels> {
  private final Provider<AccountOpeningApplicationStatusManager> applicationStatusManagerProvider;

  private final Provider<SessionFacade> sessionFacadeProvider;

  @Override
  public OnboardingModels get() {
    // Each call builds a new model with its own two handles; models share only what the providers
    // themselves cache.
    return newInstance(
        DoubleCheck.lazy(applicationStatusManagerProvider),
        DoubleCheck.lazy(sessionFacadeProvider));
  }

  public OnboardingModels_Factory(
      Provider<AccountOpeningApplicationStatusManager> applicationStatusManagerProvider,
      Provider<SessionFacade> sessionFacadeProvider) {
    this.applicationStatusManagerProvider = applicationStatusManagerProvider;
    this.sessionFacadeProvider = sessionFacadeProvider;
  }

  public static OnboardingModels_Factory create(
      Provider<AccountOpeningApplicationStatusManager> applicationStatusManagerProvider,
      Provider<SessionFacade> sessionFacadeProvider) {
    return new OnboardingModels_Factory(applicationStatusManagerProvider, sessionFacadeProvider);
  }

  /**
   * Accepts handles directly, so a caller can pass handles it has already resolved.
   */
  public static OnboardingModels newInstance(
      Lazy<AccountOpeningApplicationStatusManager> applicationStatusManager,
      Lazy<SessionFacade> sessionFacade) {
    return new OnboardingModels(applicationStatusManager, sessionFacade);
  }
}

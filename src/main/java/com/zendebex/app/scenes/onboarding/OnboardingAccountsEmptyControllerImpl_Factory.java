/*
 * Builds OnboardingAccountsEmptyControllerImpl objects for Dagger from an AppCoordinator and an
 * AuthCoordinator. get() resolves both providers and hands the results to newInstance, which calls
 * the constructor, so every get() yields a new controller. Whether the coordinators are shared
 * between controllers depends on how those providers are scoped. The static create and newInstance
 * methods let other wiring code build the factory from providers, or the controller from ready
 * values.
 */
package com.zendebex.app.scenes.onboarding;

import com.zendebex.app.AppCoordinator;
import com.zendebex.app.scenes.login.AuthCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingAccountsEmptyControllerImpl_Factory implements Factory {
  private final Provider<AppCoordinator> appCoordinatorProvider;

  private final Provider<AuthCoordinator> authCoordinatorProvider;

  public OnboardingAccountsEmptyControllerImpl_Factory(
      Provider<AppCoordinator> appCoordinatorProvider,
      Provider<AuthCoordinator> authCoordinatorProvider) {
    this.appCoordinatorProvider = appCoordinatorProvider;
    this.authCoordinatorProvider = authCoordinatorProvider;
  }

  @Override
  public OnboardingAccountsEmptyControllerImpl get() {
    // The app coordinator is resolved before the auth coordinator, in constructor order; if the
    // first provider throws, the second is never called.
    return newInstance(appCoordinatorProvider.get(), authCoordinatorProvider.get());
  }

  public static OnboardingAccountsEmptyControllerImpl_Factory create(
      Provider<AppCoordinator> appCoordinatorProvider,
      Provider<AuthCoordinator> authCoordinatorProvider) {
    return new OnboardingAccountsEmptyControllerImpl_Factory(
        appCoordinatorProvider, authCoordinatorProvider);
  }

  public static OnboardingAccountsEmptyControllerImpl newInstance(
      AppCoordinator appCoordinator, AuthCoordinator authCoordinator) {
    return new OnboardingAccountsEmptyControllerImpl(appCoordinator, authCoordinator);
  }
}

/*
 * Builds AuthCoordinatorImpl objects from an activity provider and an app coordinator provider.
 * get resolves only the app coordinator and forwards the activity provider itself to the
 * constructor.
 */
package com.zendebex.app.scenes.login;

import androidx.appcompat.app.AppCompatActivity;

import com.zendebex.app.AppCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthCoordinatorImpl_Factory implements Factory<AuthCoordinatorImpl> {
  private final Provider<AppCompatActivity> appActivityProvider;

  private final Provider<AppCoordinator> appCoordinatorProvider;

  public AuthCoordinatorImpl_Factory(Provider<AppCompatActivity> appActivityProvider,
      Provider<AppCoordinator> appCoordinatorProvider) {
    this.appActivityProvider = appActivityProvider;
    this.appCoordinatorProvider = appCoordinatorProvider;
  }

  @Override
  public AuthCoordinatorImpl get() {
    // The activity stays behind its provider, so it is fetched only when the coordinator asks for
    // it. The app coordinator is fetched here, once per get.
    return newInstance(appActivityProvider, appCoordinatorProvider.get());
  }

  public static AuthCoordinatorImpl_Factory create(
      Provider<AppCompatActivity> appActivityProvider,
      Provider<AppCoordinator> appCoordinatorProvider) {
    return new AuthCoordinatorImpl_Factory(appActivityProvider, appCoordinatorProvider);
  }

  /**
   * Lets callers skip the provider for the app coordinator, but the activity must still be
   * supplied as a Provider.
   */
  public static AuthCoordinatorImpl newInstance(Provider<AppCompatActivity> appActivityProvider,
      AppCoordinator appCoordinator) {
    return new AuthCoordinatorImpl(appActivityProvider, appCoordinator);
  }
}

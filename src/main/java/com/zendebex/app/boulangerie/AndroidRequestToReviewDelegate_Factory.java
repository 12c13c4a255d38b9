/*
 * Dagger factory for AndroidRequestToReviewDelegate. It keeps an app coordinator provider, and on
 * each get it reads a coordinator from it and passes it to newInstance, which constructs a new
 * delegate.
 */
package com.zendebex.app.boulangerie;

import com.zendebex.app.AppCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidRequestToReviewDelegate_Factory implements Factory<AndroidRequestToReviewDelegate> {
  private final Provider<AppCoordinator> appCoordinatorProvider;

  public AndroidRequestToReviewDelegate_Factory(Provider<AppCoordinator> appCoordinatorProvider) {
    this.appCoordinatorProvider = appCoordinatorProvider;
  }

  @Override
  public AndroidRequestToReviewDelegate get() {
    return newInstance(appCoordinatorProvider.get());
  }

  /**
   * Each call returns a new factory over the given provider.
   */
  public static AndroidRequestToReviewDelegate_Factory create(
      Provider<AppCoordinator> appCoordinatorProvider) {
    return new AndroidRequestToReviewDelegate_Factory(appCoordinatorProvider);
  }

  public static AndroidRequestToReviewDelegate newInstance(AppCoordinator appCoordinator) {
    return new AndroidRequestToReviewDelegate(appCoordinator);
  }
}

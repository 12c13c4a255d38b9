/*
 * Dagger factory for AndroidLoginOtpManager. Each get reads the app coordinator from its provider
 * and hands it to newInstance, which calls the constructor, so one manager is built per call.
 */
package com.zendebex.app.boulangerie;

import com.zendebex.app.AppCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidLoginOtpManager_Factory implements Factory<AndroidLoginOtpManager> {
  private final Provider<AppCoordinator> appCoordinatorProvider;

  public AndroidLoginOtpManager_Factory(Provider<AppCoordinator> appCoordinatorProvider) {
    this.appCoordinatorProvider = appCoordinatorProvider;
  }

  @Override
  public AndroidLoginOtpManager get() {
    return newInstance(appCoordinatorProvider.get());
  }

  /**
   * Only wraps the provider; the coordinator is not fetched until get is called.
   */
  public static AndroidLoginOtpManager_Factory create(
      Provider<AppCoordinator> appCoordinatorProvider) {
    return new AndroidLoginOtpManager_Factory(appCoordinatorProvider);
  }

  public static AndroidLoginOtpManager newInstance(AppCoordinator appCoordinator) {
    return new AndroidLoginOtpManager(appCoordinator);
  }
}

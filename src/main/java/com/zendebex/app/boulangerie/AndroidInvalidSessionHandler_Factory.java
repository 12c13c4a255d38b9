/*
 * Dagger factory for AndroidInvalidSessionHandler, which gets the app coordinator at once but the
 * session facade only lazily. Each get fetches the coordinator right away and wraps the facade
 * provider in a DoubleCheck lazy. The facade is therefore not requested until the handler first
 * asks for it, and that handler reuses it afterwards.
 */
package com.zendebex.app.boulangerie;

import com.zendebex.app.AppCoordinator;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.session.SessionFacade;

public final class AndroidInvalidSessionHandler_Factory implements Factory<AndroidInvalidSessionHandler> {
  private final Provider<AppCoordinator> appCoordinatorProvider;

  private final Provider<SessionFacade> sessionFacadeProvider;

  public AndroidInvalidSessionHandler_Factory(Provider<AppCoordinator> appCoordinatorProvider,
      Provider<SessionFacade> sessionFacadeProvider) {
    this.appCoordinatorProvider = appCoordinatorProvider;
    this.sessionFacadeProvider = sessionFacadeProvider;
  }

  @Override
  public AndroidInvalidSessionHandler get() {
    return newInstance(appCoordinatorProvider.get(), DoubleCheck.lazy(sessionFacadeProvider));
  }

  public static AndroidInvalidSessionHandler_Factory create(
      Provider<AppCoordinator> appCoordinatorProvider,
      Provider<SessionFacade> sessionFacadeProvider) {
    return new AndroidInvalidSessionHandler_Factory(appCoordinatorProvider, sessionFacadeProvider);
  }

  /**
   * Direct callers must supply their own Lazy for the facade.
   */
  public static AndroidInvalidSessionHandler newInstance(AppCoordinator appCoordinator,
      Lazy<SessionFacade> sessionFacade) {
    return new AndroidInvalidSessionHandler(appCoordinator, sessionFacade);
  }
}

/*
 * Dagger injection glue for TrackingSessionIdManager. It keeps the two providers and, each time
 * get() runs, takes a fresh value from each and passes them to newInstance, which only calls the
 * constructor. create wraps the providers in a factory. Each manager built this way starts with no
 * tracking id, so an id lasts only as long as the manager instance that made it.
 */
package com.cylania.tw.tracking;

import com.cylania.tw.net.AppTwSession;
import com.cylania.util.UuidFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new manager on every get() call.
 */
public final class TrackingSessionIdManager_Factory implements Factory<TrackingSessionIdManager> {
  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<UuidFactory> uuidFactoryProvider;

  public TrackingSessionIdManager_Factory(Provider<AppTwSession> appTwSessionProvider,
      Provider<UuidFactory> uuidFactoryProvider) {
    this.appTwSessionProvider = appTwSessionProvider;
    this.uuidFactoryProvider = uuidFactoryProvider;
  }

  @Override
  public TrackingSessionIdManager get() {
    return newInstance(appTwSessionProvider.get(), uuidFactoryProvider.get());
  }

  public static TrackingSessionIdManager_Factory create(Provider<AppTwSession> appTwSessionProvider,
      Provider<UuidFactory> uuidFactoryProvider) {
    return new TrackingSessionIdManager_Factory(appTwSessionProvider, uuidFactoryProvider);
  }

  public static TrackingSessionIdManager newInstance(AppTwSession appTwSession,
      UuidFactory uuidFactory) {
    return new TrackingSessionIdManager(appTwSession, uuidFactory);
  }
}

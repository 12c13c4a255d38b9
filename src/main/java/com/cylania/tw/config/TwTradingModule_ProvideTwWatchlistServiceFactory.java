/*
 * Dagger factory for the WatchlistService binding. It keeps a provider of TwWatchlistService, and
 * on each get() it resolves that provider and passes the result through the module method, which
 * returns it unchanged. The static method throws if that result is null.
 */
package com.cylania.tw.config;

import com.cylania.service.WatchlistService;
import com.cylania.tw.service.TwWatchlistService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwTradingModule_ProvideTwWatchlistServiceFactory implements Factory<WatchlistService> {
  private final Provider<TwWatchlistService> serviceProvider;

  public TwTradingModule_ProvideTwWatchlistServiceFactory(Provider<TwWatchlistService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public WatchlistService get() {
    // The provider is asked only here, so TwWatchlistService is not resolved when the factory is
    // built, only when get() runs.
    return provideTwWatchlistService(serviceProvider.get());
  }

  public static TwTradingModule_ProvideTwWatchlistServiceFactory create(
      Provider<TwWatchlistService> serviceProvider) {
    return new TwTradingModule_ProvideTwWatchlistServiceFactory(serviceProvider);
  }

  public static WatchlistService provideTwWatchlistService(TwWatchlistService service) {
    return Preconditions.checkNotNullFromProvides(TwTradingModule.provideTwWatchlistService(service));
  }
}

/*
 * Dagger factory for LastAccountStateHandler, whose only dependency is the TradeSession. get()
 * resolves that session and constructs a new handler on each call. create and newInstance offer
 * the same construction from a provider or from a ready session.
 */
package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LastAccountStateHandler_Factory implements Factory<LastAccountStateHandler> {
  private final Provider<TradeSession> tradeSessionProvider;

  public LastAccountStateHandler_Factory(Provider<TradeSession> tradeSessionProvider) {
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override
  public LastAccountStateHandler get() {
    // The session provider is queried once per call.
    return newInstance(tradeSessionProvider.get());
  }

  public static LastAccountStateHandler_Factory create(
      Provider<TradeSession> tradeSessionProvider) {
    return new LastAccountStateHandler_Factory(tradeSessionProvider);
  }

  public static LastAccountStateHandler newInstance(TradeSession tradeSession) {
    return new LastAccountStateHandler(tradeSession);
  }
}

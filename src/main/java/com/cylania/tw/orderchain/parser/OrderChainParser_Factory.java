/*
 * Supplies OrderChainParser instances for dependency injection, each built with a trade session
 * taken from the provider when get is called.
 */
package com.cylania.tw.orderchain.parser;

import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderChainParser_Factory implements Factory<OrderChainParser> {
  private final Provider<TradeSession> tradeSessionProvider;

  public OrderChainParser_Factory(Provider<TradeSession> tradeSessionProvider) {
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override
  public OrderChainParser get() {
    // Builds a new parser on each call; nothing is cached here.
    return newInstance(tradeSessionProvider.get());
  }

  public static OrderChainParser_Factory create(Provider<TradeSession> tradeSessionProvider) {
    return new OrderChainParser_Factory(tradeSessionProvider);
  }

  public static OrderChainParser newInstance(TradeSession tradeSession) {
    return new OrderChainParser(tradeSession);
  }
}

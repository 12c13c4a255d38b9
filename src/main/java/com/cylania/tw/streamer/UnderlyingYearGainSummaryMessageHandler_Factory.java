/*
 * Builds UnderlyingYearGainSummaryMessageHandler from providers of the logger factory and trade
 * session, the only two dependencies the handler takes. create stores the providers. get resolves
 * both on every call and returns a new handler from newInstance, which passes them to the
 * constructor in order.
 */
package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnderlyingYearGainSummaryMessageHandler_Factory implements Factory {
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  public UnderlyingYearGainSummaryMessageHandler_Factory(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TradeSession> tradeSessionProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.tradeSessionProvider = tradeSessionProvider;
  }

  /**
   * Provider values are read on each call, so a handler built later gets whatever the providers
   * supply then.
   */
  @Override
  public UnderlyingYearGainSummaryMessageHandler get() {
    return newInstance(
        loggerFactoryProvider.get(),
        tradeSessionProvider.get());
  }

  public static UnderlyingYearGainSummaryMessageHandler_Factory create(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TradeSession> tradeSessionProvider) {
    return new UnderlyingYearGainSummaryMessageHandler_Factory(loggerFactoryProvider, tradeSessionProvider);
  }

  public static UnderlyingYearGainSummaryMessageHandler newInstance(
      DoughLoggerFactory loggerFactory,
      TradeSession tradeSession) {
    return new UnderlyingYearGainSummaryMessageHandler(loggerFactory, tradeSession);
  }
}

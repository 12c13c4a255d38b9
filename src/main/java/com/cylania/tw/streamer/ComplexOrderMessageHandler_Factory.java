/*
 * Dagger factory for ComplexOrderMessageHandler. It holds providers for the logger factory, trade
 * session and complex order status parser. get() resolves them in constructor order and builds the
 * handler through newInstance, and create offers the same construction as a static call.
 */
package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;
import com.cylania.tw.parser.TwComplexOrderStatusParser;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComplexOrderMessageHandler_Factory implements Factory<ComplexOrderMessageHandler> {
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<TwComplexOrderStatusParser> complexOrderStatusParserProvider;

  public ComplexOrderMessageHandler_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<TwComplexOrderStatusParser> complexOrderStatusParserProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.complexOrderStatusParserProvider = complexOrderStatusParserProvider;
  }

  @Override
  public ComplexOrderMessageHandler get() {
    // A new handler object results from every call; the three providers are each queried once per
    // call.
    return newInstance(loggerFactoryProvider.get(), tradeSessionProvider.get(), complexOrderStatusParserProvider.get());
  }

  /**
   * Static counterpart of the constructor; nothing is resolved until get() runs.
   */
  public static ComplexOrderMessageHandler_Factory create(
      Provider<DoughLoggerFactory> loggerFactoryProvider, Provider<TradeSession> tradeSessionProvider,
      Provider<TwComplexOrderStatusParser> complexOrderStatusParserProvider) {
    return new ComplexOrderMessageHandler_Factory(loggerFactoryProvider, tradeSessionProvider, complexOrderStatusParserProvider);
  }

  /**
   * Constructs the handler from dependencies the caller already holds, bypassing the providers
   * entirely.
   */
  public static ComplexOrderMessageHandler newInstance(DoughLoggerFactory loggerFactory,
      TradeSession tradeSession, TwComplexOrderStatusParser complexOrderStatusParser) {
    return new ComplexOrderMessageHandler(loggerFactory, tradeSession, complexOrderStatusParser);
  }
}

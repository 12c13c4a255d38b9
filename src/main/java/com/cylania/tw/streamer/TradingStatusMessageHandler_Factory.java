/*
 * Supplies TradingStatusMessageHandler instances from providers of the logger factory, trade
 * session and trading-status parser. create only stores the providers. get resolves all three on
 * each call and builds a new handler through newInstance, which forwards its arguments to the
 * constructor in the same order. The first two arguments go to the account base class, the parser
 * to the subclass.
 */
package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;
import com.cylania.tw.parser.TwTradingStatusParser;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradingStatusMessageHandler_Factory implements Factory {
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<TwTradingStatusParser> tradingStatusParserProvider;

  public TradingStatusMessageHandler_Factory(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<TwTradingStatusParser> tradingStatusParserProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.tradingStatusParserProvider = tradingStatusParserProvider;
  }

  /**
   * No caching: two get() calls give two handlers, each built from whatever the providers return
   * at that time.
   */
  @Override
  public TradingStatusMessageHandler get() {
    return newInstance(
        loggerFactoryProvider.get(),
        tradeSessionProvider.get(),
        tradingStatusParserProvider.get());
  }

  public static TradingStatusMessageHandler_Factory create(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<TwTradingStatusParser> tradingStatusParserProvider) {
    return new TradingStatusMessageHandler_Factory(
        loggerFactoryProvider,
        tradeSessionProvider,
        tradingStatusParserProvider);
  }

  /**
   * Usable without providers when the three dependencies are already at hand.
   */
  public static TradingStatusMessageHandler newInstance(
      DoughLoggerFactory loggerFactory,
      TradeSession tradeSession,
      TwTradingStatusParser tradingStatusParser) {
    return new TradingStatusMessageHandler(
        loggerFactory,
        tradeSession,
        tradingStatusParser);
  }
}

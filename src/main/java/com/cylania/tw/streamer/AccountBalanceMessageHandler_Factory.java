/*
 * Dagger factory for AccountBalanceMessageHandler. It stores providers for the logger factory,
 * trade session and balance parser. get() resolves all three in constructor order and passes them
 * through newInstance to the handler constructor.
 */
package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;
import com.cylania.tw.parser.TwBalanceParser;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountBalanceMessageHandler_Factory implements Factory<AccountBalanceMessageHandler> {
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<TwBalanceParser> balanceParserProvider;

  public AccountBalanceMessageHandler_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TradeSession> tradeSessionProvider, Provider<TwBalanceParser> balanceParserProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.balanceParserProvider = balanceParserProvider;
  }

  @Override
  public AccountBalanceMessageHandler get() {
    // Builds a new handler on every call; any reuse implied by @Reusable is applied by the
    // component wrapping this factory, not here.
    return newInstance(loggerFactoryProvider.get(), tradeSessionProvider.get(), balanceParserProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the three providers without resolving them.
   */
  public static AccountBalanceMessageHandler_Factory create(
      Provider<DoughLoggerFactory> loggerFactoryProvider, Provider<TradeSession> tradeSessionProvider,
      Provider<TwBalanceParser> balanceParserProvider) {
    return new AccountBalanceMessageHandler_Factory(loggerFactoryProvider, tradeSessionProvider, balanceParserProvider);
  }

  /**
   * Builds a handler from already-resolved dependencies, so no provider is consulted.
   */
  public static AccountBalanceMessageHandler newInstance(DoughLoggerFactory loggerFactory,
      TradeSession tradeSession, TwBalanceParser balanceParser) {
    return new AccountBalanceMessageHandler(loggerFactory, tradeSession, balanceParser);
  }
}

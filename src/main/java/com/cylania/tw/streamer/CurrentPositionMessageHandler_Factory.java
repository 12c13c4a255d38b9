/*
 * Dagger factory for CurrentPositionMessageHandler. It stores providers for the logger factory,
 * trade session and account statistics update manager. get() resolves all three in constructor
 * order and hands them to newInstance. create and newInstance offer static construction from
 * providers or from ready instances.
 */
package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentPositionMessageHandler_Factory implements Factory<CurrentPositionMessageHandler> {
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  public CurrentPositionMessageHandler_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
  }

  @Override
  public CurrentPositionMessageHandler get() {
    // Constructs a new handler each time; each provider is asked once per call.
    return newInstance(loggerFactoryProvider.get(), tradeSessionProvider.get(), accountStatisticsUpdateManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it only keeps the providers.
   */
  public static CurrentPositionMessageHandler_Factory create(
      Provider<DoughLoggerFactory> loggerFactoryProvider, Provider<TradeSession> tradeSessionProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider) {
    return new CurrentPositionMessageHandler_Factory(loggerFactoryProvider, tradeSessionProvider, accountStatisticsUpdateManagerProvider);
  }

  /**
   * Builds the handler straight from resolved dependencies, without touching any provider.
   */
  public static CurrentPositionMessageHandler newInstance(DoughLoggerFactory loggerFactory,
      TradeSession tradeSession, AccountStatisticsUpdateManager accountStatisticsUpdateManager) {
    return new CurrentPositionMessageHandler(loggerFactory, tradeSession, accountStatisticsUpdateManager);
  }
}

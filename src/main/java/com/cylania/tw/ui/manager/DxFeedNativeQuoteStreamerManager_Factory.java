/*
 * Builds DxFeedNativeQuoteStreamerManager instances for Dagger's object graph. The factory holds
 * one Provider for each constructor dependency. create only stores those providers, so nothing is
 * resolved until get() runs. Each get() asks every provider for a value and passes the four
 * results, in constructor order, to newInstance, which calls the constructor directly.
 */
package com.cylania.tw.ui.manager;

import com.cylania.dx.net.DxFeedNativeStreamer;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DxFeedNativeQuoteStreamerManager_Factory implements Factory<DxFeedNativeQuoteStreamerManager> {
  /**
   * One provider per dependency, kept in the same order as the manager's constructor parameters.
   */
  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<DxFeedNativeStreamer> quoteStreamerProvider;

  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  public DxFeedNativeQuoteStreamerManager_Factory(
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<DxFeedNativeStreamer> quoteStreamerProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.quoteStreamerProvider = quoteStreamerProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public DxFeedNativeQuoteStreamerManager get() {
    // All four providers are queried on every call. Whether a dependency is shared between
    // managers or created fresh depends on how each Provider was bound, not on this factory.
    return newInstance(accountStatisticsUpdateManagerProvider.get(), appTwSessionProvider.get(), quoteStreamerProvider.get(), loggerFactoryProvider.get());
  }

  public static DxFeedNativeQuoteStreamerManager_Factory create(
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<DxFeedNativeStreamer> quoteStreamerProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    return new DxFeedNativeQuoteStreamerManager_Factory(accountStatisticsUpdateManagerProvider, appTwSessionProvider, quoteStreamerProvider, loggerFactoryProvider);
  }

  public static DxFeedNativeQuoteStreamerManager newInstance(
      AccountStatisticsUpdateManager accountStatisticsUpdateManager, AppTwSession appTwSession,
      DxFeedNativeStreamer quoteStreamer, DoughLoggerFactory loggerFactory) {
    // Static, so a caller that already holds the four dependencies can build a manager without any
    // Provider.
    return new DxFeedNativeQuoteStreamerManager(accountStatisticsUpdateManager, appTwSession, quoteStreamer, loggerFactory);
  }
}

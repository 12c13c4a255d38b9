/*
 * Dagger Factory for MarketMetricsStreamerManager. It holds one Provider per constructor argument,
 * and each get() pulls the dependencies and builds a new manager through newInstance.
 */
package com.cylania.marketmetrics;

import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketMetricsStreamerManager_Factory implements Factory
{
  private final Provider<QuoteService> quoteServiceProvider;
  private final Provider<MarketMetricsStreamer> marketMetricsStreamerProvider;

  @Override
  public MarketMetricsStreamerManager get() {
    // Each call constructs a new manager and so registers one more stockSubscribe observer on the
    // quote service.
    return newInstance(quoteServiceProvider.get(), marketMetricsStreamerProvider.get());
  }

  public MarketMetricsStreamerManager_Factory(Provider<QuoteService> quoteServiceProvider,
      Provider<MarketMetricsStreamer> marketMetricsStreamerProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
    this.marketMetricsStreamerProvider = marketMetricsStreamerProvider;
  }

  /**
   * create wraps providers in a factory, while newInstance builds directly from dependencies
   * already in hand, skipping the providers.
   */
  public static MarketMetricsStreamerManager_Factory create(
      Provider<QuoteService> quoteServiceProvider,
      Provider<MarketMetricsStreamer> marketMetricsStreamerProvider) {
    return new MarketMetricsStreamerManager_Factory(quoteServiceProvider, marketMetricsStreamerProvider);
  }

  public static MarketMetricsStreamerManager newInstance(QuoteService quoteService,
      MarketMetricsStreamer marketMetricsStreamer) {
    return new MarketMetricsStreamerManager(quoteService, marketMetricsStreamer);
  }
}

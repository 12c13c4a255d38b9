/*
 * Provides TwMarketMetricQuoteSnapshotService to Dagger by combining a TwHttpClient provider with
 * a TwMarketMetricsParser provider. get pulls one of each and builds a new service through
 * newInstance. The qualifier that picks the client sits on the service constructor, so this
 * factory passes on whatever its client provider supplies.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwMarketMetricsParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwMarketMetricQuoteSnapshotService_Factory implements Factory<TwMarketMetricQuoteSnapshotService> {
  private final Provider<TwHttpClient> httpClientProvider;

  private final Provider<TwMarketMetricsParser> marketMetricsParserProvider;

  public TwMarketMetricQuoteSnapshotService_Factory(Provider<TwHttpClient> httpClientProvider,
      Provider<TwMarketMetricsParser> marketMetricsParserProvider) {
    this.httpClientProvider = httpClientProvider;
    this.marketMetricsParserProvider = marketMetricsParserProvider;
  }

  @Override
  public TwMarketMetricQuoteSnapshotService get() {
    // Both providers are consulted on every call, in the constructor's argument order.
    return newInstance(httpClientProvider.get(), marketMetricsParserProvider.get());
  }

  public static TwMarketMetricQuoteSnapshotService_Factory create(
      Provider<TwHttpClient> httpClientProvider,
      Provider<TwMarketMetricsParser> marketMetricsParserProvider) {
    return new TwMarketMetricQuoteSnapshotService_Factory(httpClientProvider, marketMetricsParserProvider);
  }

  public static TwMarketMetricQuoteSnapshotService newInstance(TwHttpClient httpClient,
      TwMarketMetricsParser marketMetricsParser) {
    return new TwMarketMetricQuoteSnapshotService(httpClient, marketMetricsParser);
  }
}

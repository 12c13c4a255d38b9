/*
 * Dagger factory for MarketMetricHandler. It holds providers for the quote service and the market
 * metrics parser. get() resolves both and builds the handler through newInstance, while create
 * wraps the constructor as a static call.
 */
package com.cylania.tw.streamer;

import com.cylania.service.QuoteService;
import com.cylania.tw.parser.TwMarketMetricsParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketMetricHandler_Factory implements Factory<MarketMetricHandler> {
  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<TwMarketMetricsParser> marketMetricsParserProvider;

  public MarketMetricHandler_Factory(Provider<QuoteService> quoteServiceProvider,
      Provider<TwMarketMetricsParser> marketMetricsParserProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
    this.marketMetricsParserProvider = marketMetricsParserProvider;
  }

  @Override
  public MarketMetricHandler get() {
    // Every call yields a newly constructed handler.
    return newInstance(quoteServiceProvider.get(), marketMetricsParserProvider.get());
  }

  public static MarketMetricHandler_Factory create(Provider<QuoteService> quoteServiceProvider,
      Provider<TwMarketMetricsParser> marketMetricsParserProvider) {
    return new MarketMetricHandler_Factory(quoteServiceProvider, marketMetricsParserProvider);
  }

  /**
   * Builds the handler from already-resolved dependencies, with no provider involved.
   */
  public static MarketMetricHandler newInstance(QuoteService quoteService,
      TwMarketMetricsParser marketMetricsParser) {
    return new MarketMetricHandler(quoteService, marketMetricsParser);
  }
}

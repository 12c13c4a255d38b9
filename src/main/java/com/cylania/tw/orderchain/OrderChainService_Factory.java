/*
 * Builds OrderChainService objects from three injected providers: an HTTP client, an order chain
 * parser and a trade session. get() asks each provider for a value and hands the three to
 * newInstance, which calls the service constructor. Whether two services share a client, parser or
 * session therefore depends only on what the providers return.
 */
package com.cylania.tw.orderchain;

import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.orderchain.parser.OrderChainParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderChainService_Factory implements Factory<OrderChainService> {
  private final Provider<TwHttpClient> vastHttpClientProvider;

  private final Provider<OrderChainParser> orderChainParserProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  public OrderChainService_Factory(Provider<TwHttpClient> vastHttpClientProvider,
      Provider<OrderChainParser> orderChainParserProvider,
      Provider<TradeSession> tradeSessionProvider) {
    this.vastHttpClientProvider = vastHttpClientProvider;
    this.orderChainParserProvider = orderChainParserProvider;
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override
  public OrderChainService get() {
    // The providers are read on each call, not once in the constructor, so every get() returns a
    // new service.
    return newInstance(vastHttpClientProvider.get(), orderChainParserProvider.get(), tradeSessionProvider.get());
  }

  public static OrderChainService_Factory create(
      Provider<TwHttpClient> vastHttpClientProvider,
      Provider<OrderChainParser> orderChainParserProvider,
      Provider<TradeSession> tradeSessionProvider) {
    return new OrderChainService_Factory(vastHttpClientProvider, orderChainParserProvider, tradeSessionProvider);
  }

  public static OrderChainService newInstance(TwHttpClient vastHttpClient,
      OrderChainParser orderChainParser, TradeSession tradeSession) {
    return new OrderChainService(vastHttpClient, orderChainParser, tradeSession);
  }
}

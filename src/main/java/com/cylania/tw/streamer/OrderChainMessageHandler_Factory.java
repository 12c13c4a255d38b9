/*
 * Dagger factory for OrderChainMessageHandler, whose single dependency is the OrderChainParser.
 * get() resolves the parser and builds a new handler with an empty set of delegates, so delegates
 * registered on one instance are not seen by another.
 */
package com.cylania.tw.streamer;

import com.cylania.tw.orderchain.parser.OrderChainParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderChainMessageHandler_Factory implements Factory<OrderChainMessageHandler> {
  private final Provider<OrderChainParser> orderChainParserProvider;

  public OrderChainMessageHandler_Factory(Provider<OrderChainParser> orderChainParserProvider) {
    this.orderChainParserProvider = orderChainParserProvider;
  }

  @Override
  public OrderChainMessageHandler get() {
    return newInstance(orderChainParserProvider.get());
  }

  public static OrderChainMessageHandler_Factory create(
      Provider<OrderChainParser> orderChainParserProvider) {
    return new OrderChainMessageHandler_Factory(orderChainParserProvider);
  }

  public static OrderChainMessageHandler newInstance(OrderChainParser orderChainParser) {
    return new OrderChainMessageHandler(orderChainParser);
  }
}

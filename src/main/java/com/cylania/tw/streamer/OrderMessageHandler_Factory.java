/*
 * Builds OrderMessageHandler instances from five providers, one per constructor argument. create
 * only stores the providers. get pulls a value from each provider on every call and passes them,
 * in constructor order, to newInstance, which calls the constructor directly. Callers that already
 * hold the dependencies can use newInstance and skip the providers.
 */
package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.ComplexOrderStatusService;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderMessageHandler_Factory implements Factory {
  /**
   * Providers are held instead of their values, so each get() call resolves the dependencies at
   * that moment.
   */
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<TwOrderStatusParser> orderStatusParserProvider;

  private final Provider<OrderStatusesMonitor> orderStatusesMonitorProvider;

  private final Provider<ComplexOrderStatusService> complexOrderStatusServiceProvider;

  public OrderMessageHandler_Factory(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<TwOrderStatusParser> orderStatusParserProvider,
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<ComplexOrderStatusService> complexOrderStatusServiceProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.orderStatusParserProvider = orderStatusParserProvider;
    this.orderStatusesMonitorProvider = orderStatusesMonitorProvider;
    this.complexOrderStatusServiceProvider = complexOrderStatusServiceProvider;
  }

  /**
   * Each call builds a new OrderMessageHandler; nothing here caches the result, so any reuse has
   * to come from the caller.
   */
  @Override
  public OrderMessageHandler get() {
    return newInstance(
        loggerFactoryProvider.get(),
        tradeSessionProvider.get(),
        orderStatusParserProvider.get(),
        orderStatusesMonitorProvider.get(),
        complexOrderStatusServiceProvider.get());
  }

  /**
   * Same as calling the constructor: it stores the providers and resolves none of them.
   */
  public static OrderMessageHandler_Factory create(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<TwOrderStatusParser> orderStatusParserProvider,
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<ComplexOrderStatusService> complexOrderStatusServiceProvider) {
    return new OrderMessageHandler_Factory(
        loggerFactoryProvider,
        tradeSessionProvider,
        orderStatusParserProvider,
        orderStatusesMonitorProvider,
        complexOrderStatusServiceProvider);
  }

  /**
   * Argument order must match the handler's constructor, which takes the logger factory and trade
   * session first and passes them to its account base class.
   */
  public static OrderMessageHandler newInstance(
      DoughLoggerFactory loggerFactory,
      TradeSession tradeSession,
      TwOrderStatusParser orderStatusParser,
      OrderStatusesMonitor orderStatusesMonitor,
      ComplexOrderStatusService complexOrderStatusService) {
    return new OrderMessageHandler(
        loggerFactory,
        tradeSession,
        orderStatusParser,
        orderStatusesMonitor,
        complexOrderStatusService);
  }
}

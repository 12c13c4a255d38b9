/*
 * Builds TwComplexOrderStatusService instances for Dagger through its Factory interface. Each
 * get() call draws one value from each of the three providers (HTTP client, order status parser,
 * run loop) and passes them in that order to newInstance, which calls the service constructor.
 * create() only stores the providers, so nothing is resolved until get() runs. newInstance() can
 * also be called directly when the three dependencies already exist.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwComplexOrderStatusParser;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class TwComplexOrderStatusService_Factory implements Factory<TwComplexOrderStatusService> {
  private final Provider<TwHttpClient> httpClientProvider;

  private final Provider<TwComplexOrderStatusParser> complexOrderStatusParserProvider;

  private final Provider<RunLoop> runLoopProvider;

  public TwComplexOrderStatusService_Factory(Provider<TwHttpClient> httpClientProvider,
      Provider<TwComplexOrderStatusParser> complexOrderStatusParserProvider,
      Provider<RunLoop> runLoopProvider) {
    this.httpClientProvider = httpClientProvider;
    this.complexOrderStatusParserProvider = complexOrderStatusParserProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public TwComplexOrderStatusService get() {
    // Providers are asked in constructor-argument order; whether each call yields a new or shared
    // object depends on the provider's binding, not on this factory.
    return newInstance(httpClientProvider.get(), complexOrderStatusParserProvider.get(), runLoopProvider.get());
  }

  public static TwComplexOrderStatusService_Factory create(
      Provider<TwHttpClient> httpClientProvider,
      Provider<TwComplexOrderStatusParser> complexOrderStatusParserProvider,
      Provider<RunLoop> runLoopProvider) {
    return new TwComplexOrderStatusService_Factory(httpClientProvider, complexOrderStatusParserProvider, runLoopProvider);
  }

  public static TwComplexOrderStatusService newInstance(TwHttpClient httpClient,
      TwComplexOrderStatusParser complexOrderStatusParser, RunLoop runLoop) {
    return new TwComplexOrderStatusService(httpClient, complexOrderStatusParser, runLoop);
  }
}

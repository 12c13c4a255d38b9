/*
 * Builds TwOrderStatusService for Dagger: it holds providers for the HTTP client and the
 * order-status parser and, on each get(), takes one value from each and calls the constructor.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwOrderStatusParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwOrderStatusService_Factory implements Factory<TwOrderStatusService> {
  private final Provider<TwHttpClient> httpClientProvider;

  private final Provider<TwOrderStatusParser> twOrderStatusParserProvider;

  public TwOrderStatusService_Factory(Provider<TwHttpClient> httpClientProvider,
      Provider<TwOrderStatusParser> twOrderStatusParserProvider) {
    this.httpClientProvider = httpClientProvider;
    this.twOrderStatusParserProvider = twOrderStatusParserProvider;
  }

  @Override
  public TwOrderStatusService get() {
    // This factory keeps no instance, so every call constructs a new service.
    return newInstance(httpClientProvider.get(), twOrderStatusParserProvider.get());
  }

  /**
   * Wraps the providers without calling them.
   */
  public static TwOrderStatusService_Factory create(
      Provider<TwHttpClient> httpClientProvider,
      Provider<TwOrderStatusParser> twOrderStatusParserProvider) {
    return new TwOrderStatusService_Factory(httpClientProvider, twOrderStatusParserProvider);
  }

  /**
   * Constructs the service from values already in hand, bypassing the providers.
   */
  public static TwOrderStatusService newInstance(
      TwHttpClient httpClient, TwOrderStatusParser parser) {
    return new TwOrderStatusService(httpClient, parser);
  }
}

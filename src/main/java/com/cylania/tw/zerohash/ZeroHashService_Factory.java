/*
 * Dagger Factory that builds the service from an HTTP-client provider and a JSON-builder-factory
 * provider. get reads both providers again on every call and passes the values to newInstance, so
 * each call returns a new service. The static create and newInstance methods build the factory or
 * the service directly.
 */
package com.cylania.tw.zerohash;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZeroHashService_Factory implements Factory<ZeroHashService> {
  private final Provider<TwHttpClient> httpClientProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public ZeroHashService_Factory(Provider<TwHttpClient> httpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.httpClientProvider = httpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public ZeroHashService get() {
    // The providers are read in the same order the service constructor takes its arguments: HTTP
    // client first, then the builder factory.
    return newInstance(httpClientProvider.get(), jsonBuilderFactoryProvider.get());
  }

  public static ZeroHashService_Factory create(Provider<TwHttpClient> httpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new ZeroHashService_Factory(httpClientProvider, jsonBuilderFactoryProvider);
  }

  public static ZeroHashService newInstance(TwHttpClient httpClient,
      JsonBuilderFactory jsonBuilderFactory) {
    return new ZeroHashService(httpClient, jsonBuilderFactory);
  }
}

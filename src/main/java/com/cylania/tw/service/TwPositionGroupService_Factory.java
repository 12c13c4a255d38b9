/*
 * Supplies TwPositionGroupService to Dagger from two providers, the HTTP client and the JSON
 * builder factory, taking one value from each on every get() and passing both to the constructor.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwPositionGroupService_Factory implements Factory<TwPositionGroupService> {
  private final Provider<TwHttpClient> httpClientProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public TwPositionGroupService_Factory(Provider<TwHttpClient> httpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.httpClientProvider = httpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public TwPositionGroupService get() {
    return newInstance(httpClientProvider.get(), jsonBuilderFactoryProvider.get());
  }

  /**
   * Only wraps the providers; neither is called until get().
   */
  public static TwPositionGroupService_Factory create(
      Provider<TwHttpClient> httpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new TwPositionGroupService_Factory(httpClientProvider, jsonBuilderFactoryProvider);
  }

  public static TwPositionGroupService newInstance(
      TwHttpClient httpClient, JsonBuilderFactory jsonBuilderFactory) {
    return new TwPositionGroupService(httpClient, jsonBuilderFactory);
  }
}

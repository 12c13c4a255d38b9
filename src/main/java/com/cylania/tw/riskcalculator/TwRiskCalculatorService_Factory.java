/*
 * Supplies TwRiskCalculatorService instances from providers for the HTTP client and JSON builder
 * factory. get pulls a value from each provider on every call and constructs a new service, create
 * only wraps the providers, and newInstance builds a service directly from already-resolved
 * dependencies.
 */
package com.cylania.tw.riskcalculator;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwRiskCalculatorService_Factory implements Factory {
  /**
   * Kept as providers rather than values, so dependencies are resolved at each get call rather
   * than when the factory is created.
   */
  private final Provider<TwHttpClient> httpClientProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public TwRiskCalculatorService_Factory(Provider<TwHttpClient> httpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.httpClientProvider = httpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public TwRiskCalculatorService get() {
    return newInstance(httpClientProvider.get(), jsonBuilderFactoryProvider.get());
  }

  public static TwRiskCalculatorService_Factory create(
      Provider<TwHttpClient> httpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new TwRiskCalculatorService_Factory(httpClientProvider, jsonBuilderFactoryProvider);
  }

  public static TwRiskCalculatorService newInstance(TwHttpClient httpClient,
      JsonBuilderFactory jsonBuilderFactory) {
    return new TwRiskCalculatorService(httpClient, jsonBuilderFactory);
  }
}

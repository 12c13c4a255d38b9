/*
 * Provides TwMobileDeviceRegistrationService to Dagger from a TwHttpClient provider and a
 * JsonBuilderFactory provider. get takes one of each and constructs the service through
 * newInstance. create wraps the providers in a factory, and newInstance accepts ready instances.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwMobileDeviceRegistrationService_Factory implements Factory<TwMobileDeviceRegistrationService> {
  private final Provider<TwHttpClient> httpClientProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public TwMobileDeviceRegistrationService_Factory(Provider<TwHttpClient> httpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.httpClientProvider = httpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public TwMobileDeviceRegistrationService get() {
    // Both providers are asked again on every call, in constructor argument order.
    return newInstance(httpClientProvider.get(), jsonBuilderFactoryProvider.get());
  }

  public static TwMobileDeviceRegistrationService_Factory create(
      Provider<TwHttpClient> httpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new TwMobileDeviceRegistrationService_Factory(httpClientProvider, jsonBuilderFactoryProvider);
  }

  public static TwMobileDeviceRegistrationService newInstance(TwHttpClient httpClient,
      JsonBuilderFactory jsonBuilderFactory) {
    return new TwMobileDeviceRegistrationService(httpClient, jsonBuilderFactory);
  }
}

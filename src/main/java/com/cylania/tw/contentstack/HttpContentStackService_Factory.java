/*
 * Builds HttpContentStackService for dependency injection, either from five providers or directly
 * through newInstance.
 */
package com.cylania.tw.contentstack;

import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.config.TwEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpContentStackService_Factory implements Factory<HttpContentStackService> {
  /**
   * The token and the api key are both Provider<String>, so passing them in swapped order still
   * compiles; the constructor, create and newInstance all take the token first.
   */
  private final Provider<String> deliveryTokenProvider;

  private final Provider<String> apiKeyProvider;

  private final Provider<TwEnvironment> twEnvironmentProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  public HttpContentStackService_Factory(Provider<String> deliveryTokenProvider,
      Provider<String> apiKeyProvider, Provider<TwEnvironment> twEnvironmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider) {
    this.deliveryTokenProvider = deliveryTokenProvider;
    this.apiKeyProvider = apiKeyProvider;
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.httpClientProvider = httpClientProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
  }

  @Override
  public HttpContentStackService get() {
    // Calls every provider on each get, so each call builds a new service from the current values,
    // passed in constructor order: token, api key, environment, client, converter.
    return newInstance(deliveryTokenProvider.get(), apiKeyProvider.get(), twEnvironmentProvider.get(), httpClientProvider.get(), jsonResponseConverterProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static HttpContentStackService_Factory create(Provider<String> deliveryTokenProvider,
      Provider<String> apiKeyProvider, Provider<TwEnvironment> twEnvironmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider) {
    return new HttpContentStackService_Factory(deliveryTokenProvider, apiKeyProvider, twEnvironmentProvider, httpClientProvider, jsonResponseConverterProvider);
  }

  /**
   * Passes its arguments straight to the service constructor, with no provider lookup.
   */
  public static HttpContentStackService newInstance(String deliveryToken, String apiKey,
      TwEnvironment twEnvironment, HttpClient httpClient,
      JsonResponseConverter jsonResponseConverter) {
    return new HttpContentStackService(deliveryToken, apiKey, twEnvironment, httpClient, jsonResponseConverter);
  }
}

/*
 * Builds TastyliveStreamService for dependency injection by holding one Provider per constructor
 * argument. get() asks each provider for a value on every call and passes the values to
 * newInstance, which calls the constructor directly, so each get() yields a new service. create is
 * the static way to wrap the three providers. Arguments are passed in constructor order: client,
 * converter, URL.
 */
package com.cylania.tastylive;

import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TastyliveStreamService_Factory implements Factory {
  private final Provider<HttpClient> httpClientProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  private final Provider<String> streamsUrlProvider;

  public TastyliveStreamService_Factory(Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<String> streamsUrlProvider) {
    this.httpClientProvider = httpClientProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    this.streamsUrlProvider = streamsUrlProvider;
  }

  @Override
  public TastyliveStreamService get() {
    // Providers are queried here rather than in the constructor, so each service receives whatever
    // the providers return at the time of this call.
    return newInstance(httpClientProvider.get(), jsonResponseConverterProvider.get(), streamsUrlProvider.get());
  }

  public static TastyliveStreamService_Factory create(Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<String> streamsUrlProvider) {
    return new TastyliveStreamService_Factory(httpClientProvider, jsonResponseConverterProvider, streamsUrlProvider);
  }

  public static TastyliveStreamService newInstance(HttpClient httpClient,
      JsonResponseConverter jsonResponseConverter, String streamsUrl) {
    return new TastyliveStreamService(httpClient, jsonResponseConverter, streamsUrl);
  }
}

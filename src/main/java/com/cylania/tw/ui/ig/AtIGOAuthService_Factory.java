/*
 * Dagger injection glue that builds an AtIGOAuthService from a TwHttpClient provider and a
 * JsonResponseConverter provider. Each get() takes one value from each provider and passes them to
 * newInstance, which only calls the constructor, so every get() yields a new service. create wraps
 * the two providers in a factory.
 */
package com.cylania.tw.ui.ig;

import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AtIGOAuthService_Factory implements Factory<AtIGOAuthService> {
  private final Provider<TwHttpClient> twHttpClientProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  public AtIGOAuthService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
  }

  @Override
  public AtIGOAuthService get() {
    return newInstance(twHttpClientProvider.get(), jsonResponseConverterProvider.get());
  }

  public static AtIGOAuthService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider) {
    return new AtIGOAuthService_Factory(twHttpClientProvider, jsonResponseConverterProvider);
  }

  public static AtIGOAuthService newInstance(TwHttpClient twHttpClient,
      JsonResponseConverter jsonResponseConverter) {
    return new AtIGOAuthService(twHttpClient, jsonResponseConverter);
  }
}

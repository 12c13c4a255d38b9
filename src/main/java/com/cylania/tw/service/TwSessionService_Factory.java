/*
 * Dagger factory that builds TwSessionService from three providers. create stores the providers.
 * Each get() pulls one value from every provider and passes them to newInstance, which calls the
 * constructor directly, so callers that already hold the dependencies can use newInstance without
 * a factory.
 */
package com.cylania.tw.service;

import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwSessionService_Factory implements Factory {
  /**
   * Providers are read only inside get(), so each call asks them afresh.
   */
  private final Provider<TwHttpClient> twHttpClientProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  private final Provider<HttpExceptionHandler> httpExceptionHandlerProvider;

  public TwSessionService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<HttpExceptionHandler> httpExceptionHandlerProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    this.httpExceptionHandlerProvider = httpExceptionHandlerProvider;
  }

  @Override
  public TwSessionService get() {
    // Arguments go in constructor order: client, converter, exception handler.
    return newInstance(twHttpClientProvider.get(), jsonResponseConverterProvider.get(), httpExceptionHandlerProvider.get());
  }

  public static TwSessionService_Factory create(
      Provider<TwHttpClient> twHttpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<HttpExceptionHandler> httpExceptionHandlerProvider) {
    return new TwSessionService_Factory(twHttpClientProvider, jsonResponseConverterProvider, httpExceptionHandlerProvider);
  }

  public static TwSessionService newInstance(TwHttpClient twHttpClient,
      JsonResponseConverter jsonResponseConverter, HttpExceptionHandler httpExceptionHandler) {
    return new TwSessionService(twHttpClient, jsonResponseConverter, httpExceptionHandler);
  }
}

/*
 * Dagger factory for TwQuoteStreamerTokenService with a single HTTP client provider. Each get()
 * resolves the provider once and passes the client to newInstance, which calls the constructor;
 * create only wraps the provider.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwQuoteStreamerTokenService_Factory
    implements Factory {
  private final Provider<TwHttpClient> twHttpClientProvider;

  public TwQuoteStreamerTokenService_Factory(Provider<TwHttpClient> twHttpClientProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
  }

  @Override
  public TwQuoteStreamerTokenService get() {
    return newInstance(twHttpClientProvider.get());
  }

  public static TwQuoteStreamerTokenService_Factory create(
      Provider<TwHttpClient> twHttpClientProvider) {
    return new TwQuoteStreamerTokenService_Factory(twHttpClientProvider);
  }

  public static TwQuoteStreamerTokenService newInstance(TwHttpClient twHttpClient) {
    return new TwQuoteStreamerTokenService(twHttpClient);
  }
}

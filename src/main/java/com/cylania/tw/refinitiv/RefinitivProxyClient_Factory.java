/*
 * Creates RefinitivProxyClient for dependency injection from a provider for the named HTTP client
 * and one for the quote service.
 */
package com.cylania.tw.refinitiv;

import com.cylania.service.QuoteService;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefinitivProxyClient_Factory implements Factory<RefinitivProxyClient> {
  private final Provider<TwHttpClient> vastHttpClientProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  public RefinitivProxyClient_Factory(Provider<TwHttpClient> vastHttpClientProvider,
      Provider<QuoteService> quoteServiceProvider) {
    this.vastHttpClientProvider = vastHttpClientProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public RefinitivProxyClient get() {
    // Both providers are asked again on every call, so reuse depends on how each dependency is
    // scoped.
    return newInstance(vastHttpClientProvider.get(), quoteServiceProvider.get());
  }

  public static RefinitivProxyClient_Factory create(Provider<TwHttpClient> vastHttpClientProvider,
      Provider<QuoteService> quoteServiceProvider) {
    // Static entry point that wraps the two providers in a new factory.
    return new RefinitivProxyClient_Factory(vastHttpClientProvider, quoteServiceProvider);
  }

  public static RefinitivProxyClient newInstance(TwHttpClient vastHttpClient,
      QuoteService quoteService) {
    return new RefinitivProxyClient(vastHttpClient, quoteService);
  }
}

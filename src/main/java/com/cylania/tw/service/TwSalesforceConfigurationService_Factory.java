/*
 * Dagger factory for TwSalesforceConfigurationService, holding one provider for the HTTP client
 * that the service expects under the vastHttpClient qualifier. get() resolves that provider on
 * every call and passes the client to newInstance, which calls the constructor; create only wraps
 * the provider.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwSalesforceConfigurationService_Factory
    implements Factory {
  private final Provider<TwHttpClient> vastHttpClientProvider;

  public TwSalesforceConfigurationService_Factory(Provider<TwHttpClient> vastHttpClientProvider) {
    this.vastHttpClientProvider = vastHttpClientProvider;
  }

  @Override
  public TwSalesforceConfigurationService get() {
    return newInstance(vastHttpClientProvider.get());
  }

  public static TwSalesforceConfigurationService_Factory create(
      Provider<TwHttpClient> vastHttpClientProvider) {
    return new TwSalesforceConfigurationService_Factory(vastHttpClientProvider);
  }

  public static TwSalesforceConfigurationService newInstance(TwHttpClient vastHttpClient) {
    return new TwSalesforceConfigurationService(vastHttpClient);
  }
}

/*
 * Creates RefinitivNewsService for dependency injection and takes the proxy client from a Provider
 * each time get() is called.
 */
package com.cylania.tw.refinitiv;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefinitivNewsService_Factory implements Factory<RefinitivNewsService> {
  private final Provider<RefinitivProxyClient> clientProvider;

  public RefinitivNewsService_Factory(Provider<RefinitivProxyClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public RefinitivNewsService get() {
    // Whether the client is shared depends on the provider's scope, not on this factory.
    return newInstance(clientProvider.get());
  }

  public static RefinitivNewsService_Factory create(Provider<RefinitivProxyClient> clientProvider) {
    return new RefinitivNewsService_Factory(clientProvider);
  }

  public static RefinitivNewsService newInstance(RefinitivProxyClient client) {
    return new RefinitivNewsService(client);
  }
}

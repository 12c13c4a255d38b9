/*
 * Supplies TwNbboSnapshotService to Dagger from one TwHttpClient provider, building a new service
 * from each client it returns through newInstance. The "vastHttpClient" qualifier is on the
 * service constructor, so this provider is the one bound under that name.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwNbboSnapshotService_Factory implements Factory<TwNbboSnapshotService> {
  private final Provider<TwHttpClient> vastHttpClientProvider;

  public TwNbboSnapshotService_Factory(Provider<TwHttpClient> vastHttpClientProvider) {
    this.vastHttpClientProvider = vastHttpClientProvider;
  }

  @Override
  public TwNbboSnapshotService get() {
    return newInstance(vastHttpClientProvider.get());
  }

  public static TwNbboSnapshotService_Factory create(
      Provider<TwHttpClient> vastHttpClientProvider) {
    return new TwNbboSnapshotService_Factory(vastHttpClientProvider);
  }

  public static TwNbboSnapshotService newInstance(TwHttpClient vastHttpClient) {
    return new TwNbboSnapshotService(vastHttpClient);
  }
}

/*
 * Builds CachingContentStackService instances for dependency injection, either from a provider of
 * HttpContentStackService or directly from an instance.
 */
package com.cylania.tw.contentstack;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CachingContentStackService_Factory implements Factory<CachingContentStackService> {
  private final Provider<HttpContentStackService> httpServiceProvider;

  public CachingContentStackService_Factory(Provider<HttpContentStackService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  @Override
  public CachingContentStackService get() {
    // Asks the provider on each call, and each get builds a new caching instance whose caches
    // start empty.
    return newInstance(httpServiceProvider.get());
  }

  public static CachingContentStackService_Factory create(
      Provider<HttpContentStackService> httpServiceProvider) {
    return new CachingContentStackService_Factory(httpServiceProvider);
  }

  public static CachingContentStackService newInstance(HttpContentStackService httpService) {
    return new CachingContentStackService(httpService);
  }
}

/*
 * Creates CachingRefinitivResearchService for dependency injection, taking the HTTP service from a
 * Provider each time get() is called.
 */
package com.cylania.tw.refinitiv;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CachingRefinitivResearchService_Factory implements Factory<CachingRefinitivResearchService> {
  private final Provider<HttpRefinitivResearchService> httpServiceProvider;

  public CachingRefinitivResearchService_Factory(Provider<HttpRefinitivResearchService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  @Override
  public CachingRefinitivResearchService get() {
    // Each call asks the provider again, so whether the HTTP service is shared depends on that
    // provider's scoping.
    return newInstance(httpServiceProvider.get());
  }

  public static CachingRefinitivResearchService_Factory create(
      Provider<HttpRefinitivResearchService> httpServiceProvider) {
    return new CachingRefinitivResearchService_Factory(httpServiceProvider);
  }

  public static CachingRefinitivResearchService newInstance(Object httpService) {
    // Takes Object and casts it, so any argument that is not an HttpRefinitivResearchService fails
    // with a ClassCastException.
    return new CachingRefinitivResearchService((HttpRefinitivResearchService) httpService);
  }
}

/*
 * Creates TraderService instances for Dagger. get asks the provider for a FollowHttpClient on each
 * call and passes it to newInstance, which calls the constructor. create wraps a provider in a new
 * factory.
 */
package tasty.follow.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.follow.net.FollowHttpClient;

public final class TraderService_Factory implements Factory<TraderService> {
  private final Provider<FollowHttpClient> httpClientProvider;

  public TraderService_Factory(Provider<FollowHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public TraderService get() {
    return newInstance(httpClientProvider.get());
  }

  public static TraderService_Factory create(Provider<FollowHttpClient> httpClientProvider) {
    return new TraderService_Factory(httpClientProvider);
  }

  public static TraderService newInstance(FollowHttpClient httpClient) {
    return new TraderService(httpClient);
  }
}

/*
 * Supplies UserService instances for Dagger. get asks the provider for a FollowHttpClient on each
 * call and builds the service through newInstance. create builds the factory around a provider.
 */
package tasty.follow.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.follow.net.FollowHttpClient;

public final class UserService_Factory implements Factory<UserService> {
  private final Provider<FollowHttpClient> httpClientProvider;

  public UserService_Factory(Provider<FollowHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public UserService get() {
    return newInstance(httpClientProvider.get());
  }

  public static UserService_Factory create(Provider<FollowHttpClient> httpClientProvider) {
    return new UserService_Factory(httpClientProvider);
  }

  public static UserService newInstance(FollowHttpClient httpClient) {
    return new UserService(httpClient);
  }
}

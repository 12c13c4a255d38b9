/*
 * Dagger factory producing an AppsFlyerAnalyticsClient. create wraps an Sdk provider, and each get
 * asks that provider for an Sdk and passes it to the static newInstance, which constructs a new
 * client, so no client instance is reused between calls.
 */
package tasty.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsFlyerAnalyticsClientFactory implements Factory<AppsFlyerAnalyticsClient> {
  private final Provider<AppsFlyerAnalyticsClient.Sdk> sdkProvider;

  public AppsFlyerAnalyticsClientFactory(Provider<AppsFlyerAnalyticsClient.Sdk> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  @Override
  public AppsFlyerAnalyticsClient get() {
    return newInstance(sdkProvider.get());
  }

  public static AppsFlyerAnalyticsClientFactory create(Provider<AppsFlyerAnalyticsClient.Sdk> sdkProvider) {
    return new AppsFlyerAnalyticsClientFactory(sdkProvider);
  }

  public static AppsFlyerAnalyticsClient newInstance(AppsFlyerAnalyticsClient.Sdk sdk) {
    return new AppsFlyerAnalyticsClient(sdk);
  }
}

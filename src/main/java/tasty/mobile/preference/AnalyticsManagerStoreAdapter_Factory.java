/*
 * Builds AnalyticsManagerStoreAdapter instances for Dagger: create wraps a provider of the
 * preference service, and get asks that provider for a service on each call and passes it to
 * newInstance.
 */
package tasty.mobile.preference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsManagerStoreAdapter_Factory implements Factory {
  private final Provider<LocalPreferenceService> preferenceServiceProvider;

  public AnalyticsManagerStoreAdapter_Factory(Provider<LocalPreferenceService> preferenceServiceProvider) {
    this.preferenceServiceProvider = preferenceServiceProvider;
  }

  @Override
  public AnalyticsManagerStoreAdapter get() {
    // Each get call constructs a new adapter; nothing is cached here.
    return newInstance(preferenceServiceProvider.get());
  }

  public static AnalyticsManagerStoreAdapter_Factory create(
      Provider<LocalPreferenceService> preferenceServiceProvider) {
    return new AnalyticsManagerStoreAdapter_Factory(preferenceServiceProvider);
  }

  public static AnalyticsManagerStoreAdapter newInstance(
      LocalPreferenceService preferenceService) {
    return new AnalyticsManagerStoreAdapter(preferenceService);
  }
}

/*
 * Factory for the AnalyticsManagerStore binding. Each get obtains an AnalyticsManagerStoreAdapter
 * from its provider and hands it to MobileAnalyticsModule, which returns it as the store. create
 * wraps the provider. The static providesAnalyticsManagerStore takes an adapter directly, and a
 * null from the module call fails the non-null check.
 */
package tasty.mobile.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.analytics.store.AnalyticsManagerStore;
import tasty.mobile.preference.AnalyticsManagerStoreAdapter;

public final class MobileAnalyticsModule_ProvidesAnalyticsManagerStoreFactory implements Factory<AnalyticsManagerStore> {
  private final MobileAnalyticsModule module;

  private final Provider<AnalyticsManagerStoreAdapter> analyticsManagerStoreAdapterProvider;

  public MobileAnalyticsModule_ProvidesAnalyticsManagerStoreFactory(MobileAnalyticsModule module,
      Provider<AnalyticsManagerStoreAdapter> analyticsManagerStoreAdapterProvider) {
    this.module = module;
    this.analyticsManagerStoreAdapterProvider = analyticsManagerStoreAdapterProvider;
  }

  @Override
  public AnalyticsManagerStore get() {
    // Nothing is cached here; each get asks the provider again.
    return providesAnalyticsManagerStore(module, analyticsManagerStoreAdapterProvider.get());
  }

  public static MobileAnalyticsModule_ProvidesAnalyticsManagerStoreFactory create(
      MobileAnalyticsModule module,
      Provider<AnalyticsManagerStoreAdapter> analyticsManagerStoreAdapterProvider) {
    return new MobileAnalyticsModule_ProvidesAnalyticsManagerStoreFactory(module, analyticsManagerStoreAdapterProvider);
  }

  public static AnalyticsManagerStore providesAnalyticsManagerStore(MobileAnalyticsModule module,
      AnalyticsManagerStoreAdapter store) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.providesAnalyticsManagerStore(store));
  }
}

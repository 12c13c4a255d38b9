/*
 * Supplies the composite AnalyticsClient from MobileAnalyticsModule. It holds the module and one
 * Provider per qualified client. Each get pulls a client from every provider and passes them to
 * the module method. The static create builds the factory. The static providesAnalyticsClient
 * invokes the module with clients already in hand. Both paths reject a null result through
 * checkNotNullFromProvides.
 */
package tasty.mobile.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.analytics.AnalyticsClient;

public final class MobileAnalyticsModule_ProvidesAnalyticsClientFactory implements Factory<AnalyticsClient> {
  private final MobileAnalyticsModule module;

  private final Provider<AnalyticsClient> firebaseAnalyticsClientProvider;

  private final Provider<AnalyticsClient> snowplowAnalyticsClientProvider;

  private final Provider<AnalyticsClient> appsflyerAnalyticsClientProvider;

  public MobileAnalyticsModule_ProvidesAnalyticsClientFactory(MobileAnalyticsModule module,
      Provider<AnalyticsClient> firebaseAnalyticsClientProvider,
      Provider<AnalyticsClient> snowplowAnalyticsClientProvider,
      Provider<AnalyticsClient> appsflyerAnalyticsClientProvider) {
    this.module = module;
    this.firebaseAnalyticsClientProvider = firebaseAnalyticsClientProvider;
    this.snowplowAnalyticsClientProvider = snowplowAnalyticsClientProvider;
    this.appsflyerAnalyticsClientProvider = appsflyerAnalyticsClientProvider;
  }

  @Override
  public AnalyticsClient get() {
    // Providers are asked in argument order on every get; this factory caches nothing, so reuse
    // depends on each provider's own scoping.
    return providesAnalyticsClient(module, firebaseAnalyticsClientProvider.get(), snowplowAnalyticsClientProvider.get(), appsflyerAnalyticsClientProvider.get());
  }

  public static MobileAnalyticsModule_ProvidesAnalyticsClientFactory create(MobileAnalyticsModule module,
      Provider<AnalyticsClient> firebaseAnalyticsClientProvider,
      Provider<AnalyticsClient> snowplowAnalyticsClientProvider,
      Provider<AnalyticsClient> appsflyerAnalyticsClientProvider) {
    return new MobileAnalyticsModule_ProvidesAnalyticsClientFactory(module, firebaseAnalyticsClientProvider, snowplowAnalyticsClientProvider, appsflyerAnalyticsClientProvider);
  }

  public static AnalyticsClient providesAnalyticsClient(MobileAnalyticsModule module,
      AnalyticsClient firebaseAnalyticsClient, AnalyticsClient snowplowAnalyticsClient,
      AnalyticsClient appsflyerAnalyticsClient) {
    // Throws a NullPointerException if the module method returns null, since the binding is not
    // declared nullable.
    return Preconditions.checkNotNullFromProvides(module.providesAnalyticsClient(firebaseAnalyticsClient, snowplowAnalyticsClient, appsflyerAnalyticsClient));
  }
}

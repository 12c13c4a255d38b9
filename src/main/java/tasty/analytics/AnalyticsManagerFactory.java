/*
 * Builds AnalyticsManager instances for injection. create wraps four providers, get asks each
 * provider for one value and passes them to newInstance, and newInstance calls the constructor.
 * newInstance can also be called directly with values already in hand, which bypasses the
 * providers.
 */
package tasty.analytics;

import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.ui.manager.TwLoginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.store.AnalyticsManagerStore;

/**
 * Dagger factory: each get() builds a new manager from its providers, so no instance is cached here.
 */
public final class AnalyticsManagerFactory implements Factory<AnalyticsManager> {
  /**
   * The providers are asked only inside get, so building the factory resolves none of them.
   */
  private final Provider<AnalyticsClient> clientProvider;
  private final Provider<AppTwSession> appTwSessionProvider;
  private final Provider<TwLoginManager> loginManagerProvider;
  private final Provider<AnalyticsManagerStore> analyticsManagerStoreProvider;

  public AnalyticsManagerFactory(Provider<AnalyticsClient> clientProvider,
      Provider<AppTwSession> appTwSessionProvider, Provider<TwLoginManager> loginManagerProvider,
      Provider<AnalyticsManagerStore> analyticsManagerStoreProvider) {
    this.clientProvider = clientProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.analyticsManagerStoreProvider = analyticsManagerStoreProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Each provider is asked once per call, in client, session, login manager, store order.
    // Whether those values are shared is up to each provider's own scope.
    return newInstance(clientProvider.get(), appTwSessionProvider.get(), loginManagerProvider.get(), analyticsManagerStoreProvider.get());
  }

  public static AnalyticsManagerFactory create(Provider<AnalyticsClient> clientProvider,
      Provider<AppTwSession> appTwSessionProvider, Provider<TwLoginManager> loginManagerProvider,
      Provider<AnalyticsManagerStore> analyticsManagerStoreProvider) {
    return new AnalyticsManagerFactory(clientProvider, appTwSessionProvider, loginManagerProvider, analyticsManagerStoreProvider);
  }

  /**
   * Takes the same arguments, in the same order, as the AnalyticsManager constructor, and adds
   * nothing between them.
   */
  public static AnalyticsManager newInstance(AnalyticsClient client, AppTwSession appTwSession,
      TwLoginManager loginManager, AnalyticsManagerStore analyticsManagerStore) {
    return new AnalyticsManager(client, appTwSession, loginManager, analyticsManagerStore);
  }
}

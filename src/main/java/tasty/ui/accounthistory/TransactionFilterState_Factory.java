/*
 * Dagger factory for TransactionFilterState. get fetches an AppTwSession and a
 * PlatformConfigurationManager from their providers on every call and hands both to newInstance,
 * which calls the constructor in the same argument order.
 */
package tasty.ui.accounthistory;

import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.net.AppTwSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionFilterState_Factory implements Factory<TransactionFilterState> {
  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  public TransactionFilterState_Factory(Provider<AppTwSession> appTwSessionProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.appTwSessionProvider = appTwSessionProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  @Override
  public TransactionFilterState get() {
    // Each call yields a new filter state that registers its own listener on the session's loaded
    // property.
    return newInstance(appTwSessionProvider.get(), platformConfigurationManagerProvider.get());
  }

  /**
   * Only stores the providers; no session or configuration is resolved until get is called.
   */
  public static TransactionFilterState_Factory create(
      Provider<AppTwSession> appTwSessionProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new TransactionFilterState_Factory(appTwSessionProvider, platformConfigurationManagerProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand.
   */
  public static TransactionFilterState newInstance(AppTwSession appTwSession,
      PlatformConfigurationManager managerPlatformConfiguration) {
    return new TransactionFilterState(appTwSession, managerPlatformConfiguration);
  }
}

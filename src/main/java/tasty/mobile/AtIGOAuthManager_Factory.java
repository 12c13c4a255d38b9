/*
 * Builds AtIGOAuthManager instances for Dagger from ten providers, one per constructor argument.
 * The constructor and create only store the providers, so no dependency is resolved until get
 * runs. Each get asks every provider once, in the order of the manager's constructor parameters,
 * and passes the results to newInstance, which calls that constructor directly. newInstance can
 * also be called with ready-made objects and no providers at all.
 */
package tasty.mobile;

import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.ui.ig.AtIGOAuthService;
import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.preference.LocalPreferences;
import tasty.mobile.tw.TwMobileSessionManager;

public final class AtIGOAuthManager_Factory implements Factory<AtIGOAuthManager> {
  private final Provider<MobileAppSession> mobileAppSessionProvider;

  private final Provider<AtIGOAuthService> atIGOAuthServiceProvider;

  private final Provider<TwMobileSessionManager> twMobileSessionManagerProvider;

  private final Provider<AtIGOAuthManager.Client> clientProvider;

  private final Provider<PlatformDetails> platformDetailsProvider;

  private final Provider<TwSession> twSessionProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<DeepLinkHandler> deepLinkHandlerProvider;

  private final Provider<TwEnvironment> twEnvironmentProvider;

  private final Provider<LocalPreferences> localPreferencesProvider;

  /**
   * Stores the providers without calling them, so building the factory never creates a
   * MobileAppSession, TwSession or any other dependency; a null provider would only fail later,
   * inside get.
   */
  public AtIGOAuthManager_Factory(Provider<MobileAppSession> mobileAppSessionProvider,
      Provider<AtIGOAuthService> atIGOAuthServiceProvider,
      Provider<TwMobileSessionManager> twMobileSessionManagerProvider,
      Provider<AtIGOAuthManager.Client> clientProvider,
      Provider<PlatformDetails> platformDetailsProvider, Provider<TwSession> twSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<LocalPreferences> localPreferencesProvider) {
    this.mobileAppSessionProvider = mobileAppSessionProvider;
    this.atIGOAuthServiceProvider = atIGOAuthServiceProvider;
    this.twMobileSessionManagerProvider = twMobileSessionManagerProvider;
    this.clientProvider = clientProvider;
    this.platformDetailsProvider = platformDetailsProvider;
    this.twSessionProvider = twSessionProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.localPreferencesProvider = localPreferencesProvider;
  }

  /**
   * Every call returns a new AtIGOAuthManager; whether its dependencies are shared between calls
   * depends on how each provider is scoped, not on this factory. The provider calls run left to
   * right, so a provider that throws stops the build before the later ones are asked.
   */
  @Override
  public AtIGOAuthManager get() {
    return newInstance(mobileAppSessionProvider.get(), atIGOAuthServiceProvider.get(), twMobileSessionManagerProvider.get(), clientProvider.get(), platformDetailsProvider.get(), twSessionProvider.get(), selectedAccountsManagerProvider.get(), deepLinkHandlerProvider.get(), twEnvironmentProvider.get(), localPreferencesProvider.get());
  }

  /**
   * Equivalent to the constructor; the providers are passed through in the same order and stored
   * unchanged.
   */
  public static AtIGOAuthManager_Factory create(Provider<MobileAppSession> mobileAppSessionProvider,
      Provider<AtIGOAuthService> atIGOAuthServiceProvider,
      Provider<TwMobileSessionManager> twMobileSessionManagerProvider,
      Provider<AtIGOAuthManager.Client> clientProvider,
      Provider<PlatformDetails> platformDetailsProvider, Provider<TwSession> twSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<LocalPreferences> localPreferencesProvider) {
    return new AtIGOAuthManager_Factory(mobileAppSessionProvider, atIGOAuthServiceProvider, twMobileSessionManagerProvider, clientProvider, platformDetailsProvider, twSessionProvider, selectedAccountsManagerProvider, deepLinkHandlerProvider, twEnvironmentProvider, localPreferencesProvider);
  }

  /**
   * The arguments go to AtIGOAuthManager's constructor in this exact order, so a change to that
   * constructor's parameters must be mirrored here, in get and in create.
   */
  public static AtIGOAuthManager newInstance(MobileAppSession mobileAppSession,
      AtIGOAuthService atIGOAuthService, TwMobileSessionManager twMobileSessionManager,
      AtIGOAuthManager.Client client, PlatformDetails platformDetails, TwSession twSession,
      SelectedAccountsManager selectedAccountsManager, DeepLinkHandler deepLinkHandler,
      TwEnvironment twEnvironment, LocalPreferences localPreferences) {
    return new AtIGOAuthManager(mobileAppSession, atIGOAuthService, twMobileSessionManager, client, platformDetails, twSession, selectedAccountsManager, deepLinkHandler, twEnvironment, localPreferences);
  }
}

/*
 * Builds TwMobileLoginManager instances for dependency injection from ten Providers, one per
 * constructor argument. create only stores the providers and resolves none of them. Each get call
 * asks every provider for a value at that moment, in constructor order, and hands the values to
 * newInstance, which calls the constructor directly. So every get returns a new manager, while
 * whether its dependencies are shared depends on how each Provider is bound. newInstance can also
 * be called on its own with ready-made dependencies, skipping the providers.
 */
package tasty.mobile.tw;

import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.manager.TwOtpDelegate;
import com.cylania.ui.manager.SecureCredentialsStorageManager;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.preference.LocalPreferences;
import tasty.ui.SecureCredentialsRequestAdapter;

public final class TwMobileLoginManager_Factory implements Factory<TwMobileLoginManager> {
  /**
   * Providers are held unresolved, and none is asked for a value until get runs, so building the
   * factory never constructs any dependency.
   */
  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<TwSessionService> twSessionServiceProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<SecureCredentialsStorageManager> secureCredentialStorageManagerProvider;

  private final Provider<TwMobileSessionManager> twSessionManagerProvider;

  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<SecureCredentialsRequestAdapter> credentialsRequestAdapterProvider;

  private final Provider<LocalPreferences> localPreferencesProvider;

  private final Provider<TwOtpDelegate> delegateProvider;

  /**
   * Stores the ten providers as passed, with no null checks, in the same order as the manager's
   * constructor takes its arguments.
   */
  public TwMobileLoginManager_Factory(
      Provider<AppTwSession> appTwSessionProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<AppSession> appSessionProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SecureCredentialsStorageManager> secureCredentialStorageManagerProvider,
      Provider<TwMobileSessionManager> twSessionManagerProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<SecureCredentialsRequestAdapter> credentialsRequestAdapterProvider,
      Provider<LocalPreferences> localPreferencesProvider,
      Provider<TwOtpDelegate> delegateProvider) {
    this.appTwSessionProvider = appTwSessionProvider;
    this.twSessionServiceProvider = twSessionServiceProvider;
    this.appSessionProvider = appSessionProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.secureCredentialStorageManagerProvider = secureCredentialStorageManagerProvider;
    this.twSessionManagerProvider = twSessionManagerProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.credentialsRequestAdapterProvider = credentialsRequestAdapterProvider;
    this.localPreferencesProvider = localPreferencesProvider;
    this.delegateProvider = delegateProvider;
  }

  /**
   * Resolves all ten providers again on every call. A provider bound to a fresh object per request
   * therefore gives a different dependency each time, and a provider that throws stops the build
   * before the constructor runs.
   */
  @Override
  public TwMobileLoginManager get() {
    return newInstance(
        appTwSessionProvider.get(),
        twSessionServiceProvider.get(),
        appSessionProvider.get(),
        preferenceManagerProvider.get(),
        secureCredentialStorageManagerProvider.get(),
        twSessionManagerProvider.get(),
        loggerFactoryProvider.get(),
        credentialsRequestAdapterProvider.get(),
        localPreferencesProvider.get(),
        delegateProvider.get());
  }

  /**
   * Static equivalent of the constructor with no caching: two calls with the same providers give
   * two separate factories.
   */
  public static TwMobileLoginManager_Factory create(
      Provider<AppTwSession> appTwSessionProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<AppSession> appSessionProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SecureCredentialsStorageManager> secureCredentialStorageManagerProvider,
      Provider<TwMobileSessionManager> twSessionManagerProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<SecureCredentialsRequestAdapter> credentialsRequestAdapterProvider,
      Provider<LocalPreferences> localPreferencesProvider,
      Provider<TwOtpDelegate> delegateProvider) {
    return new TwMobileLoginManager_Factory(
        appTwSessionProvider,
        twSessionServiceProvider,
        appSessionProvider,
        preferenceManagerProvider,
        secureCredentialStorageManagerProvider,
        twSessionManagerProvider,
        loggerFactoryProvider,
        credentialsRequestAdapterProvider,
        localPreferencesProvider,
        delegateProvider);
  }

  /**
   * Passes its arguments unchanged and in the same order to the TwMobileLoginManager constructor,
   * with no checks. This serves both get and any caller that already holds every dependency.
   */
  public static TwMobileLoginManager newInstance(
      AppTwSession appTwSession,
      TwSessionService twSessionService,
      AppSession appSession,
      PreferenceManager preferenceManager,
      SecureCredentialsStorageManager secureCredentialStorageManager,
      TwMobileSessionManager twSessionManager,
      DoughLoggerFactory loggerFactory,
      SecureCredentialsRequestAdapter credentialsRequestAdapter,
      LocalPreferences localPreferences,
      TwOtpDelegate delegate) {
    return new TwMobileLoginManager(
        appTwSession,
        twSessionService,
        appSession,
        preferenceManager,
        secureCredentialStorageManager,
        twSessionManager,
        loggerFactory,
        credentialsRequestAdapter,
        localPreferences,
        delegate);
  }
}

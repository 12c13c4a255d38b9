/*
 * Supplies GeneralSettingsState instances from four providers: the mobile app session, local
 * preferences, a session facade and a secure credentials storage manager. Each get() reads every
 * provider once and passes the values, in that order, through newInstance to the
 * GeneralSettingsState constructor.
 */
package com.zendebex.app.scenes.settings.models;

import com.cylania.ui.manager.SecureCredentialsStorageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;
import tasty.mobile.preference.LocalPreferences;
import tasty.mobile.session.SessionFacade;

public final class GeneralSettingsState_Factory implements Factory {
  private final Provider<MobileAppSession> mobileAppSessionProvider;

  /**
   * Supplies the local preferences object, passed as the second constructor argument under the
   * name localPrefs.
   */
  private final Provider<LocalPreferences> localPrefsProvider;

  private final Provider<SessionFacade> sessionFacadeProvider;

  /**
   * Supplies the credentials storage manager, passed last to the constructor.
   */
  private final Provider<SecureCredentialsStorageManager> secureCredentialsStorageManagerProvider;

  public GeneralSettingsState_Factory(Provider<MobileAppSession> mobileAppSessionProvider,
      Provider<LocalPreferences> localPrefsProvider, Provider<SessionFacade> sessionFacadeProvider,
      Provider<SecureCredentialsStorageManager> secureCredentialsStorageManagerProvider) {
    this.mobileAppSessionProvider = mobileAppSessionProvider;
    this.localPrefsProvider = localPrefsProvider;
    this.sessionFacadeProvider = sessionFacadeProvider;
    this.secureCredentialsStorageManagerProvider = secureCredentialsStorageManagerProvider;
  }

  /**
   * Every call builds a new state. A provider that throws while being read stops construction
   * before any state is made.
   */
  @Override
  public GeneralSettingsState get() {
    return newInstance(mobileAppSessionProvider.get(), localPrefsProvider.get(), sessionFacadeProvider.get(), secureCredentialsStorageManagerProvider.get());
  }

  public static GeneralSettingsState_Factory create(
      Provider<MobileAppSession> mobileAppSessionProvider,
      Provider<LocalPreferences> localPrefsProvider, Provider<SessionFacade> sessionFacadeProvider,
      Provider<SecureCredentialsStorageManager> secureCredentialsStorageManagerProvider) {
    return new GeneralSettingsState_Factory(mobileAppSessionProvider, localPrefsProvider, sessionFacadeProvider, secureCredentialsStorageManagerProvider);
  }

  /**
   * Static, so code that already holds all four dependencies can build a state without providers.
   * The arguments are positional and must follow the constructor's order.
   */
  public static GeneralSettingsState newInstance(MobileAppSession mobileAppSession,
      LocalPreferences localPrefs, SessionFacade sessionFacade,
      SecureCredentialsStorageManager secureCredentialsStorageManager) {
    return new GeneralSettingsState(mobileAppSession, localPrefs, sessionFacade, secureCredentialsStorageManager);
  }
}

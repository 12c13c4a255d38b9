/*
 * Creates SecureCredentialsManager instances from a device authentication manager, a PIN
 * credential store and app preferences. Each get resolves the three providers in that order, and
 * newInstance passes the values to the constructor. No instance is kept, so each get returns a new
 * manager.
 */
package com.zendebex.app.scenes.login;

import com.zendebex.app.AppPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureCredentialsManager_Factory implements Factory<SecureCredentialsManager> {
  private final Provider<DeviceAuthenticationManager> deviceAuthenticationManagerProvider;

  private final Provider<PinSecureCredentialStore> pinSecureCredentialStoreProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  public SecureCredentialsManager_Factory(
      Provider<DeviceAuthenticationManager> deviceAuthenticationManagerProvider,
      Provider<PinSecureCredentialStore> pinSecureCredentialStoreProvider,
      Provider<AppPrefs> appPrefsProvider) {
    this.deviceAuthenticationManagerProvider = deviceAuthenticationManagerProvider;
    this.pinSecureCredentialStoreProvider = pinSecureCredentialStoreProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  @Override
  public SecureCredentialsManager get() {
    // The device manager is resolved first, then the PIN store, then preferences. A provider that
    // throws stops construction, and the exception reaches the caller.
    return newInstance(deviceAuthenticationManagerProvider.get(), pinSecureCredentialStoreProvider.get(), appPrefsProvider.get());
  }

  public static SecureCredentialsManager_Factory create(
      Provider<DeviceAuthenticationManager> deviceAuthenticationManagerProvider,
      Provider<PinSecureCredentialStore> pinSecureCredentialStoreProvider,
      Provider<AppPrefs> appPrefsProvider) {
    return new SecureCredentialsManager_Factory(deviceAuthenticationManagerProvider, pinSecureCredentialStoreProvider, appPrefsProvider);
  }

  /**
   * The parameter order follows the constructor. The three types differ, so a swapped argument is
   * caught at compile time.
   */
  public static SecureCredentialsManager newInstance(
      DeviceAuthenticationManager deviceAuthenticationManager,
      PinSecureCredentialStore pinSecureCredentialStore, AppPrefs appPrefs) {
    return new SecureCredentialsManager(deviceAuthenticationManager, pinSecureCredentialStore, appPrefs);
  }
}

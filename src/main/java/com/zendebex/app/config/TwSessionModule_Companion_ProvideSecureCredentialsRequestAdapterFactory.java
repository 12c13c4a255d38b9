/*
 * Supplies a SecureCredentialsRequestAdapter built by TwSessionModule.Companion from the Android
 * Application, the app preferences and the secure credentials storage manager. get() resolves all
 * three providers in that order on every call. It passes the instances to the static
 * provideSecureCredentialsRequestAdapter, which returns the module's result after a Dagger null
 * check. The factory holds only providers, never an adapter, so sharing depends on how those
 * providers and the module are scoped.
 */
package com.zendebex.app.config;

import android.app.Application;

import com.cylania.ui.manager.SecureCredentialsStorageManager;
import com.zendebex.app.AppPrefs;

import javax.inject.Provider;

import tasty.ui.SecureCredentialsRequestAdapter;

public final class TwSessionModule_Companion_ProvideSecureCredentialsRequestAdapterFactory implements dagger.internal.Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<SecureCredentialsStorageManager> secureCredentialsManagerProvider;

  public TwSessionModule_Companion_ProvideSecureCredentialsRequestAdapterFactory(
      Provider<Application> applicationProvider, Provider<AppPrefs> appPrefsProvider,
      Provider<SecureCredentialsStorageManager> secureCredentialsManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.secureCredentialsManagerProvider = secureCredentialsManagerProvider;
  }

  @Override
  public SecureCredentialsRequestAdapter get() {
    // Unlike the session and login factories, this one resolves every input eagerly, so each get()
    // obtains all three dependencies before the module is called.
    return provideSecureCredentialsRequestAdapter(applicationProvider.get(), appPrefsProvider.get(), secureCredentialsManagerProvider.get());
  }

  public static TwSessionModule_Companion_ProvideSecureCredentialsRequestAdapterFactory create(
      Provider<Application> applicationProvider, Provider<AppPrefs> appPrefsProvider,
      Provider<SecureCredentialsStorageManager> secureCredentialsManagerProvider) {
    return new TwSessionModule_Companion_ProvideSecureCredentialsRequestAdapterFactory(applicationProvider, appPrefsProvider, secureCredentialsManagerProvider);
  }

  public static SecureCredentialsRequestAdapter provideSecureCredentialsRequestAdapter(
      Application application, AppPrefs appPrefs,
      SecureCredentialsStorageManager secureCredentialsManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TwSessionModule.Companion.provideSecureCredentialsRequestAdapter(application, appPrefs, secureCredentialsManager));
  }
}

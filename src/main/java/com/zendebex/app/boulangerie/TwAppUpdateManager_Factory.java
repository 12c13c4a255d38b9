/*
 * Builds TwAppUpdateManager from an AppPrefs provider and a Context provider. Each get() fetches
 * both eagerly and passes them to newInstance, which calls the constructor.
 */
package com.zendebex.app.boulangerie;

import android.content.Context;

import com.zendebex.app.AppPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwAppUpdateManager_Factory implements Factory<TwAppUpdateManager> {
  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<Context> applicationContextProvider;

  public TwAppUpdateManager_Factory(Provider<AppPrefs> appPrefsProvider,
      Provider<Context> applicationContextProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public TwAppUpdateManager get() {
    // Prefs are resolved before the context, so a failure in the prefs provider surfaces before
    // the context provider is touched.
    return newInstance(appPrefsProvider.get(), applicationContextProvider.get());
  }

  public static TwAppUpdateManager_Factory create(Provider<AppPrefs> appPrefsProvider,
      Provider<Context> applicationContextProvider) {
    return new TwAppUpdateManager_Factory(appPrefsProvider, applicationContextProvider);
  }

  /**
   * Builds the manager directly from values that are already resolved, with no providers involved.
   */
  public static TwAppUpdateManager newInstance(AppPrefs appPrefs, Context applicationContext) {
    return new TwAppUpdateManager(appPrefs, applicationContext);
  }
}

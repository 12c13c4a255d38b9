/*
 * Builds SplashModels from three providers, for the secure store, the push notification manager
 * and the app preferences. get() wraps every provider with DoubleCheck.lazy and passes the three
 * Lazy values to newInstance, so building a SplashModels resolves none of them.
 */
package com.zendebex.app.boulangerie;

import com.zendebex.app.AppPrefs;
import com.zendebex.app.scenes.login.SecureStore;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.notification.PushNotificationManager;

public final class SplashModels_Factory implements Factory<SplashModels> {
  private final Provider<SecureStore> secureStoreProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  public SplashModels_Factory(Provider<SecureStore> secureStoreProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<AppPrefs> appPrefsProvider) {
    this.secureStoreProvider = secureStoreProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  @Override
  public SplashModels get() {
    // The Lazy values follow the constructor order of secure store, push manager, then prefs. Each
    // wrapper calls its provider at most once, on its first get(), and afterwards returns the
    // cached value.
    return newInstance(DoubleCheck.lazy(secureStoreProvider), DoubleCheck.lazy(pushNotificationManagerProvider), DoubleCheck.lazy(appPrefsProvider));
  }

  public static SplashModels_Factory create(Provider<SecureStore> secureStoreProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<AppPrefs> appPrefsProvider) {
    return new SplashModels_Factory(secureStoreProvider, pushNotificationManagerProvider, appPrefsProvider);
  }

  public static SplashModels newInstance(Lazy<SecureStore> secureStore,
      Lazy<PushNotificationManager> pushNotificationManager, Lazy<AppPrefs> appPrefs) {
    return new SplashModels(secureStore, pushNotificationManager, appPrefs);
  }
}

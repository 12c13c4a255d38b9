/*
 * Creates DeviceAuthenticationManager instances from an Android Context and AppPrefs. get resolves
 * both providers on each call, and newInstance passes the values to the constructor.
 */
package com.zendebex.app.scenes.login;

import android.content.Context;

import com.zendebex.app.AppPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceAuthenticationManager_Factory implements Factory<DeviceAuthenticationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  public DeviceAuthenticationManager_Factory(Provider<Context> contextProvider,
      Provider<AppPrefs> appPrefsProvider) {
    this.contextProvider = contextProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  @Override
  public DeviceAuthenticationManager get() {
    // Context is resolved before AppPrefs. Each call returns a new manager, so whether one
    // instance is shared depends on how Dagger scopes this binding.
    return newInstance(contextProvider.get(), appPrefsProvider.get());
  }

  public static DeviceAuthenticationManager_Factory create(Provider<Context> contextProvider,
      Provider<AppPrefs> appPrefsProvider) {
    return new DeviceAuthenticationManager_Factory(contextProvider, appPrefsProvider);
  }

  public static DeviceAuthenticationManager newInstance(Context context, AppPrefs appPrefs) {
    return new DeviceAuthenticationManager(context, appPrefs);
  }
}

/*
 * Supplies the AppCompatActivity that AppModule.Companion derives from the App, resolving the App
 * provider on each get() and passing the result in.
 */
package com.zendebex.app.config;

import androidx.appcompat.app.AppCompatActivity;

import com.zendebex.app.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideAppActivityFactory implements Factory<AppCompatActivity> {
  private final Provider<App> appProvider;

  public AppModule_Companion_ProvideAppActivityFactory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AppCompatActivity get() {
    return provideAppActivity(appProvider.get());
  }

  public static AppModule_Companion_ProvideAppActivityFactory create(Provider<App> appProvider) {
    return new AppModule_Companion_ProvideAppActivityFactory(appProvider);
  }

  public static AppCompatActivity provideAppActivity(App app) {
    // The companion method receives a resolved App, not a provider, and a null result is turned
    // into a NullPointerException before it reaches the caller.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideAppActivity(app));
  }
}

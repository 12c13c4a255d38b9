/*
 * Supplies Android Resources derived from the App by AppModule.Companion.provideResource, fetching
 * the App from its provider each time get() runs.
 */
package com.zendebex.app.config;

import android.content.res.Resources;

import com.zendebex.app.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideResourceFactory implements Factory<Resources> {
  private final Provider<App> appProvider;

  public AppModule_Companion_ProvideResourceFactory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Resources get() {
    return provideResource(appProvider.get());
  }

  public static AppModule_Companion_ProvideResourceFactory create(Provider<App> appProvider) {
    return new AppModule_Companion_ProvideResourceFactory(appProvider);
  }

  public static Resources provideResource(App app) {
    // The static form accepts an App that is already resolved and still fails with a
    // NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideResource(app));
  }
}

/*
 * Exposes AppContextModule.provideApp() as a Factory of App, asking the stored module again each
 * time get() runs.
 */
package com.zendebex.app.config;

import com.zendebex.app.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextModule_ProvideAppFactory implements Factory<App> {
  private final AppContextModule module;

  public AppContextModule_ProvideAppFactory(AppContextModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return provideApp(module);
  }

  public static AppContextModule_ProvideAppFactory create(AppContextModule module) {
    return new AppContextModule_ProvideAppFactory(module);
  }

  public static App provideApp(AppContextModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // injection never receives a null App.
    return Preconditions.checkNotNullFromProvides(instance.provideApp());
  }
}

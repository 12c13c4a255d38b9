/*
 * Adapts AppContextModule.provideApplication() to the Factory interface: each get() asks the
 * stored module for its Application and passes the answer through a null check.
 */
package com.zendebex.app.config;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextModule_ProvideApplicationFactory implements Factory<Application> {
  private final AppContextModule module;

  public AppContextModule_ProvideApplicationFactory(AppContextModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static AppContextModule_ProvideApplicationFactory create(AppContextModule module) {
    return new AppContextModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(AppContextModule instance) {
    // The static form lets callers use the module method without building a factory, and it still
    // rejects null.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}

/*
 * Wraps AppContextModule.provideApplicationContext() as a Factory of Context, delegating to the
 * module on every get() through the static helper that checks the result.
 */
package com.zendebex.app.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final AppContextModule module;

  public AppContextModule_ProvideApplicationContextFactory(AppContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module);
  }

  public static AppContextModule_ProvideApplicationContextFactory create(AppContextModule module) {
    return new AppContextModule_ProvideApplicationContextFactory(module);
  }

  public static Context provideApplicationContext(AppContextModule instance) {
    // A null from the module fails here with a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext());
  }
}

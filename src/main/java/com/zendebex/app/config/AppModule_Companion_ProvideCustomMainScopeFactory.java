/*
 * Supplies a kotlinx CoroutineScope from AppModule.Companion.provideCustomMainScope(). Having no
 * dependencies, the factory keeps no state, and create() returns the same instance from the nested
 * holder.
 */
package com.zendebex.app.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class AppModule_Companion_ProvideCustomMainScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideCustomMainScope();
  }

  public static AppModule_Companion_ProvideCustomMainScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideCustomMainScope() {
    // This runs on every get(), so whether callers share one scope depends on the companion
    // method.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideCustomMainScope());
  }

  private static final class InstanceHolder {
    private static final AppModule_Companion_ProvideCustomMainScopeFactory INSTANCE = new AppModule_Companion_ProvideCustomMainScopeFactory();
  }
}

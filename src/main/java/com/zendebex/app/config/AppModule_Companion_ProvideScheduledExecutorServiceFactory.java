/*
 * Supplies a ScheduledExecutorService from AppModule.Companion. It takes no inputs, so a single
 * factory instance held by the nested class is enough.
 */
package com.zendebex.app.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

public final class AppModule_Companion_ProvideScheduledExecutorServiceFactory implements Factory<ScheduledExecutorService> {
  @Override
  public ScheduledExecutorService get() {
    return provideScheduledExecutorService();
  }

  public static AppModule_Companion_ProvideScheduledExecutorServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScheduledExecutorService provideScheduledExecutorService() {
    // The companion method runs on every get(), so it decides whether a new executor is made or a
    // shared one returned; a null result is rejected.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideScheduledExecutorService());
  }

  private static final class InstanceHolder {
    private static final AppModule_Companion_ProvideScheduledExecutorServiceFactory INSTANCE = new AppModule_Companion_ProvideScheduledExecutorServiceFactory();
  }
}

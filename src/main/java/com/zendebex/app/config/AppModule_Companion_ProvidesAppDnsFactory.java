/*
 * Supplies the OkHttp Dns resolver from AppModule.Companion.providesAppDns(), with no dependencies
 * and a single factory instance returned by create().
 */
package com.zendebex.app.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Dns;

public final class AppModule_Companion_ProvidesAppDnsFactory implements Factory<Dns> {
  @Override
  public Dns get() {
    return providesAppDns();
  }

  public static AppModule_Companion_ProvidesAppDnsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Dns providesAppDns() {
    // A null resolver from the companion method throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.providesAppDns());
  }

  private static final class InstanceHolder {
    private static final AppModule_Companion_ProvidesAppDnsFactory INSTANCE = new AppModule_Companion_ProvidesAppDnsFactory();
  }
}

/*
 * Supplies the Otto event Bus from AppModule.Companion.provideBus(), calling it on each get() with
 * no inputs.
 */
package com.zendebex.app.config;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_Companion_ProvideBusFactory implements Factory<Bus> {
  @Override
  public Bus get() {
    return provideBus();
  }

  public static AppModule_Companion_ProvideBusFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Bus provideBus() {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideBus());
  }

  /**
   * Holds the single factory instance; the JVM creates it when the first create() call initializes
   * this holder class.
   */
  private static final class InstanceHolder {
    private static final AppModule_Companion_ProvideBusFactory INSTANCE = new AppModule_Companion_ProvideBusFactory();
  }
}

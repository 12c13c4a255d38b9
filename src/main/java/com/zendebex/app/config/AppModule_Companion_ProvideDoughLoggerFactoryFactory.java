/*
 * Supplies a DoughLoggerFactory from AppModule.Companion with no dependencies; create() returns
 * one shared factory instance.
 */
package com.zendebex.app.config;

import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_Companion_ProvideDoughLoggerFactoryFactory implements Factory<DoughLoggerFactory> {
  @Override
  public DoughLoggerFactory get() {
    return provideDoughLoggerFactory();
  }

  public static AppModule_Companion_ProvideDoughLoggerFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DoughLoggerFactory provideDoughLoggerFactory() {
    // The companion is called again for each get(), and a null result is turned into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideDoughLoggerFactory());
  }

  /**
   * The instance is built the first time create() touches this holder class.
   */
  private static final class InstanceHolder {
    private static final AppModule_Companion_ProvideDoughLoggerFactoryFactory INSTANCE = new AppModule_Companion_ProvideDoughLoggerFactoryFactory();
  }
}

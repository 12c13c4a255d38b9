/*
 * Supplies a UuidFactory from AppModule.Companion with no dependencies, so create() hands out one
 * shared factory from the nested holder class.
 */
package com.zendebex.app.config;

import com.cylania.util.UuidFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_Companion_ProvideUuidFactoryFactory implements Factory<UuidFactory> {
  @Override
  public UuidFactory get() {
    return provideUuidFactory();
  }

  public static AppModule_Companion_ProvideUuidFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UuidFactory provideUuidFactory() {
    // Runs the companion method on every get() and throws a NullPointerException if it returns
    // null.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideUuidFactory());
  }

  private static final class InstanceHolder {
    private static final AppModule_Companion_ProvideUuidFactoryFactory INSTANCE = new AppModule_Companion_ProvideUuidFactoryFactory();
  }
}

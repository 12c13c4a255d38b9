/*
 * Supplies the SnowplowApplicationId that AppModule.Companion chooses from a Boolean flag, read
 * through isAtIGProvider on each get().
 */
package com.zendebex.app.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.analytics.SnowplowApplicationId;

public final class AppModule_Companion_ProvideSnowplowApplicationIdFactory implements Factory<SnowplowApplicationId> {
  private final Provider<Boolean> isAtIGProvider;

  public AppModule_Companion_ProvideSnowplowApplicationIdFactory(Provider<Boolean> isAtIGProvider) {
    this.isAtIGProvider = isAtIGProvider;
  }

  @Override
  public SnowplowApplicationId get() {
    // The boxed Boolean is unboxed into the boolean parameter, so a null from the provider throws
    // a NullPointerException here.
    return provideSnowplowApplicationId(isAtIGProvider.get());
  }

  public static AppModule_Companion_ProvideSnowplowApplicationIdFactory create(
      Provider<Boolean> isAtIGProvider) {
    return new AppModule_Companion_ProvideSnowplowApplicationIdFactory(isAtIGProvider);
  }

  public static SnowplowApplicationId provideSnowplowApplicationId(boolean isAtIG) {
    // A null identifier from the companion method is also rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideSnowplowApplicationId(isAtIG));
  }
}

/*
 * Supplies a RunLoop from AppModule.Companion with no dependencies; create() returns one shared
 * factory held in a nested class.
 */
package com.zendebex.app.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tasty.runloop.RunLoop;

public final class AppModule_Companion_ProvideRunLoopFactory implements Factory<RunLoop> {
  @Override
  public RunLoop get() {
    return provideRunLoop();
  }

  public static AppModule_Companion_ProvideRunLoopFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RunLoop provideRunLoop() {
    // Called on each get(); a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideRunLoop());
  }

  private static final class InstanceHolder {
    private static final AppModule_Companion_ProvideRunLoopFactory INSTANCE = new AppModule_Companion_ProvideRunLoopFactory();
  }
}

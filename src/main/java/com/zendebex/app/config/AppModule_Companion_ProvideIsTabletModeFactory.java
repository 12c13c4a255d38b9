/*
 * Supplies a tablet-mode flag from AppModule.Companion, with no inputs and one shared factory
 * instance.
 */
package com.zendebex.app.config;

import dagger.internal.Factory;

public final class AppModule_Companion_ProvideIsTabletModeFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideIsTabletMode();
  }

  public static AppModule_Companion_ProvideIsTabletModeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns a primitive boolean, so no null check is needed; get() boxes it into the Boolean that
   * the Factory type requires.
   */
  public static boolean provideIsTabletMode() {
    return AppModule.Companion.provideIsTabletMode();
  }

  private static final class InstanceHolder {
    private static final AppModule_Companion_ProvideIsTabletModeFactory INSTANCE = new AppModule_Companion_ProvideIsTabletModeFactory();
  }
}

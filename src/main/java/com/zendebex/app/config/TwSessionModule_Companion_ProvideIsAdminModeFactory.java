/*
 * Supplies the admin-mode flag from TwSessionModule.Companion through one shared factory instance.
 */
package com.zendebex.app.config;

public final class TwSessionModule_Companion_ProvideIsAdminModeFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provideIsAdminMode();
  }

  public static TwSessionModule_Companion_ProvideIsAdminModeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The module returns a primitive, which cannot be null, so no null check is applied here; get()
   * boxes the value into a Boolean.
   */
  public static boolean provideIsAdminMode() {
    return TwSessionModule.Companion.provideIsAdminMode();
  }

  private static final class InstanceHolder {
    private static final TwSessionModule_Companion_ProvideIsAdminModeFactory INSTANCE = new TwSessionModule_Companion_ProvideIsAdminModeFactory();
  }
}

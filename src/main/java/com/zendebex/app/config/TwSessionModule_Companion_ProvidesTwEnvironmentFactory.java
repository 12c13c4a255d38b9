/*
 * Supplies a TwEnvironment from TwSessionModule.Companion with no inputs. A single factory object
 * comes from the lazily initialized InstanceHolder, and each get() calls the module again,
 * throwing a NullPointerException if it returns null.
 */
package com.zendebex.app.config;

import com.cylania.tw.config.TwEnvironment;

public final class TwSessionModule_Companion_ProvidesTwEnvironmentFactory implements dagger.internal.Factory {
  @Override
  public TwEnvironment get() {
    return providesTwEnvironment();
  }

  public static TwSessionModule_Companion_ProvidesTwEnvironmentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TwEnvironment providesTwEnvironment() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TwSessionModule.Companion.providesTwEnvironment());
  }

  private static final class InstanceHolder {
    private static final TwSessionModule_Companion_ProvidesTwEnvironmentFactory INSTANCE = new TwSessionModule_Companion_ProvidesTwEnvironmentFactory();
  }
}

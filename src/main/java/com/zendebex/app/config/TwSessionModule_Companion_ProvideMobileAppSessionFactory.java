/*
 * Supplies a MobileAppSession from TwSessionModule.Companion, which needs no inputs. One factory
 * object, built lazily in InstanceHolder, is returned by every create() call. Every get() repeats
 * the module call and its null check.
 */
package com.zendebex.app.config;

import tasty.mobile.MobileAppSession;

public final class TwSessionModule_Companion_ProvideMobileAppSessionFactory implements dagger.internal.Factory {
  @Override
  public MobileAppSession get() {
    return provideMobileAppSession();
  }

  public static TwSessionModule_Companion_ProvideMobileAppSessionFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MobileAppSession provideMobileAppSession() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TwSessionModule.Companion.provideMobileAppSession());
  }

  private static final class InstanceHolder {
    private static final TwSessionModule_Companion_ProvideMobileAppSessionFactory INSTANCE = new TwSessionModule_Companion_ProvideMobileAppSessionFactory();
  }
}

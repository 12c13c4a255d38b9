package com.zendebex.app.config;

import tasty.mobile.MobileAppSession;

/**
 * No dependencies; create() returns a single shared instance held lazily.
 */
public final class TwSessionModule_Companion_ProvideMobileAppSessionFactory implements j9.e_2 {
  @Override
  public MobileAppSession get() {
    return provideMobileAppSession();
  }

  public static TwSessionModule_Companion_ProvideMobileAppSessionFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MobileAppSession provideMobileAppSession() {
    return (MobileAppSession) j9.h_2.e(TwSessionModule.Companion.provideMobileAppSession());
  }

  /**
   * Created on first class access, which JVM initialization makes thread-safe.
   */
  private static final class InstanceHolder {
    private static final TwSessionModule_Companion_ProvideMobileAppSessionFactory INSTANCE = new TwSessionModule_Companion_ProvideMobileAppSessionFactory();
  }
}

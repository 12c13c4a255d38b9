/*
 * Dagger factory that builds a DefaultAndroidOtpHandler from a one-time passcode manager and an
 * AppTwSession. create only stores the two providers and calls neither of them. Each get() pulls
 * one value from each provider and hands both to newInstance, which constructs a new handler every
 * time. newInstance can also be called directly with dependencies the caller already has.
 */
package com.zendebex.app.service;

import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.ui.manager.TwOneTimePasscodeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DefaultAndroidOtpHandler_Factory implements Factory<DefaultAndroidOtpHandler> {
  private final Provider<TwOneTimePasscodeManager> twOneTimePasscodeManagerProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  public DefaultAndroidOtpHandler_Factory(Provider<TwOneTimePasscodeManager> twOneTimePasscodeManagerProvider,
      Provider<AppTwSession> appTwSessionProvider) {
    this.twOneTimePasscodeManagerProvider = twOneTimePasscodeManagerProvider;
    this.appTwSessionProvider = appTwSessionProvider;
  }

  @Override
  public DefaultAndroidOtpHandler get() {
    // Providers are read in constructor-argument order: the manager first, then the session.
    return newInstance(twOneTimePasscodeManagerProvider.get(), appTwSessionProvider.get());
  }

  public static DefaultAndroidOtpHandler_Factory create(
      Provider<TwOneTimePasscodeManager> twOneTimePasscodeManagerProvider,
      Provider<AppTwSession> appTwSessionProvider) {
    return new DefaultAndroidOtpHandler_Factory(twOneTimePasscodeManagerProvider, appTwSessionProvider);
  }

  public static DefaultAndroidOtpHandler newInstance(
      TwOneTimePasscodeManager twOneTimePasscodeManager, AppTwSession appTwSession) {
    return new DefaultAndroidOtpHandler(twOneTimePasscodeManager, appTwSession);
  }
}

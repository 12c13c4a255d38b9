/*
 * Dagger factory for LoginAndroidOtpHandler, which has a single dependency. create only stores the
 * provider, so no login OTP manager is fetched until get() runs. Each get() then asks the provider
 * for a manager and passes it to newInstance, which constructs a new handler on every call.
 */
package com.zendebex.app.service;

import com.zendebex.app.boulangerie.AndroidLoginOtpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginAndroidOtpHandler_Factory implements Factory<LoginAndroidOtpHandler> {
  private final Provider<AndroidLoginOtpManager> androidLoginOtpManagerProvider;

  public LoginAndroidOtpHandler_Factory(
      Provider<AndroidLoginOtpManager> androidLoginOtpManagerProvider) {
    this.androidLoginOtpManagerProvider = androidLoginOtpManagerProvider;
  }

  @Override
  public LoginAndroidOtpHandler get() {
    return newInstance(androidLoginOtpManagerProvider.get());
  }

  public static LoginAndroidOtpHandler_Factory create(
      Provider<AndroidLoginOtpManager> androidLoginOtpManagerProvider) {
    return new LoginAndroidOtpHandler_Factory(androidLoginOtpManagerProvider);
  }

  public static LoginAndroidOtpHandler newInstance(
      AndroidLoginOtpManager androidLoginOtpManager) {
    return new LoginAndroidOtpHandler(androidLoginOtpManager);
  }
}

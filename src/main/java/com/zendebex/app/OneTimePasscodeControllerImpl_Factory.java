/*
 * Builds OneTimePasscodeControllerImpl objects, each wrapping an AndroidOtpHandler taken from a
 * Provider. get resolves the handler and hands it to newInstance, which only calls the
 * constructor.
 */
package com.zendebex.app;

import com.zendebex.app.service.AndroidOtpHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OneTimePasscodeControllerImpl_Factory implements Factory<OneTimePasscodeControllerImpl> {
  private final Provider<AndroidOtpHandler> androidOtpHandlerProvider;

  public OneTimePasscodeControllerImpl_Factory(
      Provider<AndroidOtpHandler> androidOtpHandlerProvider) {
    this.androidOtpHandlerProvider = androidOtpHandlerProvider;
  }

  /**
   * Each call builds a new controller; whether the handler is shared between controllers depends
   * on how the handler provider is scoped.
   */
  @Override
  public OneTimePasscodeControllerImpl get() {
    return newInstance(androidOtpHandlerProvider.get());
  }

  public static OneTimePasscodeControllerImpl_Factory create(
      Provider<AndroidOtpHandler> androidOtpHandlerProvider) {
    return new OneTimePasscodeControllerImpl_Factory(androidOtpHandlerProvider);
  }

  /**
   * Lets callers build a controller from a handler directly, without a provider.
   */
  public static OneTimePasscodeControllerImpl newInstance(AndroidOtpHandler androidOtpHandler) {
    return new OneTimePasscodeControllerImpl(androidOtpHandler);
  }
}

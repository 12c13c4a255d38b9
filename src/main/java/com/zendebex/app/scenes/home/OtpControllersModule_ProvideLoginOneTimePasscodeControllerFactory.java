/*
 * Supplies the login OneTimePasscodeController for Dagger. It calls
 * provideLoginOneTimePasscodeController as a static method on OtpControllersModule itself rather
 * than through its Companion object. Each get asks the provider for an AndroidOtpHandler and
 * passes it to that method.
 */
package com.zendebex.app.scenes.home;

import com.zendebex.app.OneTimePasscodeController;
import com.zendebex.app.service.AndroidOtpHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtpControllersModule_ProvideLoginOneTimePasscodeControllerFactory implements Factory {
  /**
   * Asked on every get, so the handler each controller receives depends on this provider's
   * binding.
   */
  private final Provider<AndroidOtpHandler> androidOtpHandlerProvider;

  public OtpControllersModule_ProvideLoginOneTimePasscodeControllerFactory(
      Provider<AndroidOtpHandler> androidOtpHandlerProvider) {
    this.androidOtpHandlerProvider = androidOtpHandlerProvider;
  }

  @Override
  public OneTimePasscodeController get() {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException here
    // instead of letting null be injected.
    return provideLoginOneTimePasscodeController(androidOtpHandlerProvider.get());
  }

  public static OtpControllersModule_ProvideLoginOneTimePasscodeControllerFactory create(
      Provider<AndroidOtpHandler> androidOtpHandlerProvider) {
    return new OtpControllersModule_ProvideLoginOneTimePasscodeControllerFactory(androidOtpHandlerProvider);
  }

  /**
   * The module result passes through Preconditions.checkNotNullFromProvides, as in the other passcode factories.
   */
  public static OneTimePasscodeController provideLoginOneTimePasscodeController(
      AndroidOtpHandler androidOtpHandler) {
    return Preconditions.checkNotNullFromProvides(OtpControllersModule.provideLoginOneTimePasscodeController(androidOtpHandler));
  }
}

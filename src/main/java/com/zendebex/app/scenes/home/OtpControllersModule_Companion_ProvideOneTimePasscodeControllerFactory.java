/*
 * Supplies the general, non-login OneTimePasscodeController for Dagger. On each get it takes an
 * AndroidOtpHandler from its provider and passes it to provideOneTimePasscodeController on the
 * module's Companion object. The static provide method runs the same path for a caller that
 * already holds a handler.
 */
package com.zendebex.app.scenes.home;

import com.zendebex.app.OneTimePasscodeController;
import com.zendebex.app.service.AndroidOtpHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtpControllersModule_Companion_ProvideOneTimePasscodeControllerFactory implements Factory {
  /**
   * Resolved again on every get; the factory keeps no handler of its own.
   */
  private final Provider<AndroidOtpHandler> androidOtpHandlerProvider;

  public OtpControllersModule_Companion_ProvideOneTimePasscodeControllerFactory(
      Provider<AndroidOtpHandler> androidOtpHandlerProvider) {
    this.androidOtpHandlerProvider = androidOtpHandlerProvider;
  }

  @Override
  public OneTimePasscodeController get() {
    // A null result from the Companion method ends in a NullPointerException from
    // checkNotNullFromProvides, not in a null controller.
    return provideOneTimePasscodeController(androidOtpHandlerProvider.get());
  }

  public static OtpControllersModule_Companion_ProvideOneTimePasscodeControllerFactory create(
      Provider<AndroidOtpHandler> androidOtpHandlerProvider) {
    return new OtpControllersModule_Companion_ProvideOneTimePasscodeControllerFactory(androidOtpHandlerProvider);
  }

  /**
   * The module result passes through Preconditions.checkNotNullFromProvides.
   */
  public static OneTimePasscodeController provideOneTimePasscodeController(
      AndroidOtpHandler androidOtpHandler) {
    return Preconditions.checkNotNullFromProvides(OtpControllersModule.Companion.provideOneTimePasscodeController(androidOtpHandler));
  }
}

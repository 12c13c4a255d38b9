/*
 * Supplies the login OneTimePasscodeController for Dagger. On each get it takes an
 * AndroidOtpHandler from its provider and passes it to provideLoginOneTimePasscodeController on
 * the module's Companion object. The static create and provide methods let a caller build the
 * factory, or get a controller from a handler it already holds, without going through get.
 */
package com.zendebex.app.scenes.home;

import com.zendebex.app.OneTimePasscodeController;
import com.zendebex.app.service.AndroidOtpHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtpControllersModule_Companion_ProvideLoginOneTimePasscodeControllerFactory implements Factory {
  /**
   * Asked once on every get, so whether handlers are shared between controllers follows this
   * provider's binding.
   */
  private final Provider<AndroidOtpHandler> androidOtpHandlerProvider;

  public OtpControllersModule_Companion_ProvideLoginOneTimePasscodeControllerFactory(
      Provider<AndroidOtpHandler> androidOtpHandlerProvider) {
    this.androidOtpHandlerProvider = androidOtpHandlerProvider;
  }

  @Override
  public OneTimePasscodeController get() {
    // If the Companion method returns null, checkNotNullFromProvides throws a NullPointerException
    // here, so no null controller reaches the injection site.
    return provideLoginOneTimePasscodeController(androidOtpHandlerProvider.get());
  }

  public static OtpControllersModule_Companion_ProvideLoginOneTimePasscodeControllerFactory create(
      Provider<AndroidOtpHandler> androidOtpHandlerProvider) {
    return new OtpControllersModule_Companion_ProvideLoginOneTimePasscodeControllerFactory(androidOtpHandlerProvider);
  }

  /**
   * Result is passed through Preconditions.checkNotNullFromProvides, so the module's return value is routed through
   * that call rather than returned directly.
   */
  public static OneTimePasscodeController provideLoginOneTimePasscodeController(
      AndroidOtpHandler androidOtpHandler) {
    return Preconditions.checkNotNullFromProvides(OtpControllersModule.Companion.provideLoginOneTimePasscodeController(androidOtpHandler));
  }
}

/*
 * Supplies the non-login OneTimePasscodeController for Dagger by calling the static
 * provideOneTimePasscodeController on OtpControllersModule directly, not through its Companion
 * object. Each get resolves an AndroidOtpHandler and passes it in, and create only wraps the
 * provider.
 */
package com.zendebex.app.scenes.home;

import com.zendebex.app.OneTimePasscodeController;
import com.zendebex.app.service.AndroidOtpHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtpControllersModule_ProvideOneTimePasscodeControllerFactory implements Factory {
  /**
   * Resolved again on each get, so this factory caches neither the handler nor the controller.
   */
  private final Provider<AndroidOtpHandler> androidOtpHandlerProvider;

  public OtpControllersModule_ProvideOneTimePasscodeControllerFactory(
      Provider<AndroidOtpHandler> androidOtpHandlerProvider) {
    this.androidOtpHandlerProvider = androidOtpHandlerProvider;
  }

  @Override
  public OneTimePasscodeController get() {
    // A null controller from the module is stopped here by the NullPointerException that
    // checkNotNullFromProvides throws.
    return provideOneTimePasscodeController(androidOtpHandlerProvider.get());
  }

  public static OtpControllersModule_ProvideOneTimePasscodeControllerFactory create(
      Provider<AndroidOtpHandler> androidOtpHandlerProvider) {
    return new OtpControllersModule_ProvideOneTimePasscodeControllerFactory(androidOtpHandlerProvider);
  }

  /**
   * Returns the module result after passing it through Preconditions.checkNotNullFromProvides.
   */
  public static OneTimePasscodeController provideOneTimePasscodeController(
      AndroidOtpHandler androidOtpHandler) {
    return Preconditions.checkNotNullFromProvides(OtpControllersModule.provideOneTimePasscodeController(androidOtpHandler));
  }
}

package com.zendebex.app.scenes.order.orderstatus;

import j9.e_2;
import j9.h_2;

import javax.inject.Provider;

import tasty.ui.orderstatus.WarningOrderStatusHandler;

/**
 * Binds WarningOrderStatusHandler by passing the Android warning handler to the module companion.
 */
public final class ManageOrderStatusesModule_Companion_WarningOrderStatusHandlerFactory implements e_2 {
  private final Provider<AndroidWarningOrderStatusHandler> androidWarningOrderStatusHandlerProvider;

  public ManageOrderStatusesModule_Companion_WarningOrderStatusHandlerFactory(
      Provider<AndroidWarningOrderStatusHandler> androidWarningOrderStatusHandlerProvider) {
    this.androidWarningOrderStatusHandlerProvider = androidWarningOrderStatusHandlerProvider;
  }

  @Override
  public WarningOrderStatusHandler get() {
    // The Android handler is taken from its provider on every get; this factory caches nothing.
    return warningOrderStatusHandler(androidWarningOrderStatusHandlerProvider.get());
  }

  public static ManageOrderStatusesModule_Companion_WarningOrderStatusHandlerFactory create(
      Provider<AndroidWarningOrderStatusHandler> androidWarningOrderStatusHandlerProvider) {
    return new ManageOrderStatusesModule_Companion_WarningOrderStatusHandlerFactory(androidWarningOrderStatusHandlerProvider);
  }

  public static WarningOrderStatusHandler warningOrderStatusHandler(
      AndroidWarningOrderStatusHandler delegate) {
    // The companion result passes through h_2.e and is then cast, so the returned object need not
    // be the delegate itself.
    return (WarningOrderStatusHandler) h_2.e(ManageOrderStatusesModule.Companion.warningOrderStatusHandler(delegate));
  }
}

/*
 * Turns an AndroidWarningOrderStatusHandler into the WarningOrderStatusHandler interface from
 * tasty.ui.orderstatus for Dagger. The factory stores a provider of the Android handler. get()
 * resolves that provider and passes the handler to the static warningOrderStatusHandler. That
 * method calls ManageOrderStatusesModule.Companion and returns its result, so the interface
 * binding depends on the Android-side one.
 */
package com.zendebex.app.scenes.order.orderstatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.ui.orderstatus.WarningOrderStatusHandler;

public final class ManageOrderStatusesModule_Companion_WarningOrderStatusHandlerFactory implements Factory {
  private final Provider<AndroidWarningOrderStatusHandler> androidWarningOrderStatusHandlerProvider;

  public ManageOrderStatusesModule_Companion_WarningOrderStatusHandlerFactory(
      Provider<AndroidWarningOrderStatusHandler> androidWarningOrderStatusHandlerProvider) {
    this.androidWarningOrderStatusHandlerProvider = androidWarningOrderStatusHandlerProvider;
  }

  @Override
  public WarningOrderStatusHandler get() {
    // The Android handler is resolved again on each call; whether it is shared across calls is
    // decided by how the provider is scoped.
    return warningOrderStatusHandler(androidWarningOrderStatusHandlerProvider.get());
  }

  public static ManageOrderStatusesModule_Companion_WarningOrderStatusHandlerFactory create(
      Provider<AndroidWarningOrderStatusHandler> androidWarningOrderStatusHandlerProvider) {
    return new ManageOrderStatusesModule_Companion_WarningOrderStatusHandlerFactory(androidWarningOrderStatusHandlerProvider);
  }

  public static WarningOrderStatusHandler warningOrderStatusHandler(
      AndroidWarningOrderStatusHandler delegate) {
    // The companion result passes through Preconditions.checkNotNullFromProvides, so the returned object need not
    // be the delegate itself.
    return Preconditions.checkNotNullFromProvides(ManageOrderStatusesModule.Companion.warningOrderStatusHandler(delegate));
  }
}

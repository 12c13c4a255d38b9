/*
 * Turns an AndroidManageOrderStatusActionHandler into the ManageOrderStatusActionHandler interface
 * from tasty.ui.orderstatus for Dagger. The factory stores a provider of the Android handler.
 * get() resolves that provider and passes the handler to the static
 * manageOrderStatusActionHandler. That method calls ManageOrderStatusesModule.Companion and
 * returns the result, so requests for the interface end up depending on the Android-side binding.
 */
package com.zendebex.app.scenes.order.orderstatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.ui.orderstatus.ManageOrderStatusActionHandler;

public final class ManageOrderStatusesModule_Companion_ManageOrderStatusActionHandlerFactory implements Factory {
  private final Provider<AndroidManageOrderStatusActionHandler> androidManageOrderStatusActionHandlerProvider;

  public ManageOrderStatusesModule_Companion_ManageOrderStatusActionHandlerFactory(
      Provider<AndroidManageOrderStatusActionHandler> androidManageOrderStatusActionHandlerProvider) {
    this.androidManageOrderStatusActionHandlerProvider = androidManageOrderStatusActionHandlerProvider;
  }

  @Override
  public ManageOrderStatusActionHandler get() {
    // The Android handler is resolved before the companion is called; an error from that provider
    // stops get() before any adaptation happens.
    return manageOrderStatusActionHandler(androidManageOrderStatusActionHandlerProvider.get());
  }

  public static ManageOrderStatusesModule_Companion_ManageOrderStatusActionHandlerFactory create(
      Provider<AndroidManageOrderStatusActionHandler> androidManageOrderStatusActionHandlerProvider) {
    return new ManageOrderStatusesModule_Companion_ManageOrderStatusActionHandlerFactory(androidManageOrderStatusActionHandlerProvider);
  }

  public static ManageOrderStatusActionHandler manageOrderStatusActionHandler(
      AndroidManageOrderStatusActionHandler delegate) {
    // The companion decides how the delegate is adapted; its result is passed through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(ManageOrderStatusesModule.Companion.manageOrderStatusActionHandler(delegate));
  }
}

package com.zendebex.app.scenes.order.orderstatus;

import j9.e_2;
import j9.h_2;

import javax.inject.Provider;

import tasty.ui.orderstatus.ManageOrderStatusActionHandler;

/**
 * Binds ManageOrderStatusActionHandler by passing the Android handler from its provider to the
 * module companion.
 */
public final class ManageOrderStatusesModule_Companion_ManageOrderStatusActionHandlerFactory implements e_2 {
  private final Provider<AndroidManageOrderStatusActionHandler> androidManageOrderStatusActionHandlerProvider;

  public ManageOrderStatusesModule_Companion_ManageOrderStatusActionHandlerFactory(
      Provider<AndroidManageOrderStatusActionHandler> androidManageOrderStatusActionHandlerProvider) {
    this.androidManageOrderStatusActionHandlerProvider = androidManageOrderStatusActionHandlerProvider;
  }

  @Override
  public ManageOrderStatusActionHandler get() {
    // A handler is resolved from the provider on every get; no instance is cached by this factory.
    return manageOrderStatusActionHandler(androidManageOrderStatusActionHandlerProvider.get());
  }

  public static ManageOrderStatusesModule_Companion_ManageOrderStatusActionHandlerFactory create(
      Provider<AndroidManageOrderStatusActionHandler> androidManageOrderStatusActionHandlerProvider) {
    return new ManageOrderStatusesModule_Companion_ManageOrderStatusActionHandlerFactory(androidManageOrderStatusActionHandlerProvider);
  }

  public static ManageOrderStatusActionHandler manageOrderStatusActionHandler(
      AndroidManageOrderStatusActionHandler delegate) {
    // The companion decides how the delegate is adapted; its result is passed through h_2.e and
    // cast to the interface type.
    return (ManageOrderStatusActionHandler) h_2.e(ManageOrderStatusesModule.Companion.manageOrderStatusActionHandler(delegate));
  }
}

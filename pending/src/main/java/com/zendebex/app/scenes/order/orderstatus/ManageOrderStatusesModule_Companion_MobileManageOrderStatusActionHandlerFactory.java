package com.zendebex.app.scenes.order.orderstatus;

import j9.e_2;
import j9.h_2;

import javax.inject.Provider;

import tasty.mobile.order.MobileManageOrderStatusActionHandler;

/**
 * Exposes the Android mobile handler as MobileManageOrderStatusActionHandler through the module
 * companion.
 */
public final class ManageOrderStatusesModule_Companion_MobileManageOrderStatusActionHandlerFactory implements e_2 {
  private final Provider<AndroidMobileManageOrderStatusActionHandler> androidMobileManageOrderStatusActionHandlerProvider;

  public ManageOrderStatusesModule_Companion_MobileManageOrderStatusActionHandlerFactory(
      Provider<AndroidMobileManageOrderStatusActionHandler> androidMobileManageOrderStatusActionHandlerProvider) {
    this.androidMobileManageOrderStatusActionHandlerProvider = androidMobileManageOrderStatusActionHandlerProvider;
  }

  @Override
  public MobileManageOrderStatusActionHandler get() {
    // Resolving the provider here builds an AndroidMobileManageOrderStatusActionHandler, which
    // itself holds only a FragmentManager provider.
    return mobileManageOrderStatusActionHandler(androidMobileManageOrderStatusActionHandlerProvider.get());
  }

  public static ManageOrderStatusesModule_Companion_MobileManageOrderStatusActionHandlerFactory create(
      Provider<AndroidMobileManageOrderStatusActionHandler> androidMobileManageOrderStatusActionHandlerProvider) {
    return new ManageOrderStatusesModule_Companion_MobileManageOrderStatusActionHandlerFactory(androidMobileManageOrderStatusActionHandlerProvider);
  }

  public static MobileManageOrderStatusActionHandler mobileManageOrderStatusActionHandler(
      AndroidMobileManageOrderStatusActionHandler delegate) {
    // The delegate goes to the companion as is; the result passes through h_2.e before being cast
    // to the mobile handler interface.
    return (MobileManageOrderStatusActionHandler) h_2.e(ManageOrderStatusesModule.Companion.mobileManageOrderStatusActionHandler(delegate));
  }
}

package com.zendebex.app.scenes.order.orderstatus;

import j9.e_2;
import j9.h_2;

/**
 * Stateless factory; create always yields the same instance from InstanceHolder.
 */
public final class ManageOrderStatusesModule_Companion_AndroidWarningOrderStatusHandlerFactory implements e_2 {
  @Override
  public AndroidWarningOrderStatusHandler get() {
    return androidWarningOrderStatusHandler();
  }

  public static ManageOrderStatusesModule_Companion_AndroidWarningOrderStatusHandlerFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidWarningOrderStatusHandler androidWarningOrderStatusHandler() {
    // The companion result goes through h_2.e and is then cast to
    // AndroidWarningOrderStatusHandler.
    return (AndroidWarningOrderStatusHandler) h_2.e(ManageOrderStatusesModule.Companion.androidWarningOrderStatusHandler());
  }

  private static final class InstanceHolder {
    private static final ManageOrderStatusesModule_Companion_AndroidWarningOrderStatusHandlerFactory INSTANCE = new ManageOrderStatusesModule_Companion_AndroidWarningOrderStatusHandlerFactory();
  }
}

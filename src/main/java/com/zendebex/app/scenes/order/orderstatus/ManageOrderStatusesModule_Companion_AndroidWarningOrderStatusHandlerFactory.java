/*
 * Supplies AndroidWarningOrderStatusHandler for Dagger by calling
 * ManageOrderStatusesModule.Companion, with nothing to inject. As the factory keeps no fields,
 * create() returns one shared instance from its holder class.
 */
package com.zendebex.app.scenes.order.orderstatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageOrderStatusesModule_Companion_AndroidWarningOrderStatusHandlerFactory implements Factory {
  @Override
  public AndroidWarningOrderStatusHandler get() {
    // Every get() calls the companion again; whether it returns the same handler each time is up
    // to the companion.
    return androidWarningOrderStatusHandler();
  }

  public static ManageOrderStatusesModule_Companion_AndroidWarningOrderStatusHandlerFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidWarningOrderStatusHandler androidWarningOrderStatusHandler() {
    // The companion result goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(ManageOrderStatusesModule.Companion.androidWarningOrderStatusHandler());
  }

  private static final class InstanceHolder {
    /**
     * The JVM creates this instance once, on first use of the holder.
     */
    private static final ManageOrderStatusesModule_Companion_AndroidWarningOrderStatusHandlerFactory INSTANCE = new ManageOrderStatusesModule_Companion_AndroidWarningOrderStatusHandlerFactory();
  }
}

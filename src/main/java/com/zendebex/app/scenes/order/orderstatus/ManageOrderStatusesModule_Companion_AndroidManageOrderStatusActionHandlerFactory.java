/*
 * Supplies AndroidManageOrderStatusActionHandler for Dagger from
 * ManageOrderStatusesModule.Companion with no inputs. The factory has no state, so create()
 * returns one shared instance held in the nested holder class.
 */
package com.zendebex.app.scenes.order.orderstatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageOrderStatusesModule_Companion_AndroidManageOrderStatusActionHandlerFactory implements Factory {
  @Override
  public AndroidManageOrderStatusActionHandler get() {
    return androidManageOrderStatusActionHandler();
  }

  public static ManageOrderStatusesModule_Companion_AndroidManageOrderStatusActionHandlerFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidManageOrderStatusActionHandler androidManageOrderStatusActionHandler() {
    // Through checkNotNullFromProvides, a null from the companion fails at this call instead of
    // being handed to whoever requested the handler.
    return Preconditions.checkNotNullFromProvides(ManageOrderStatusesModule.Companion.androidManageOrderStatusActionHandler());
  }

  private static final class InstanceHolder {
    private static final ManageOrderStatusesModule_Companion_AndroidManageOrderStatusActionHandlerFactory INSTANCE = new ManageOrderStatusesModule_Companion_AndroidManageOrderStatusActionHandlerFactory();
  }
}

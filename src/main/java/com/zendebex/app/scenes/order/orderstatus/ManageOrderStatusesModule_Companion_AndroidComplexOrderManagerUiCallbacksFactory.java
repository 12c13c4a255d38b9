/*
 * Supplies AndroidComplexOrderManagerUiCallbacks for Dagger by calling
 * ManageOrderStatusesModule.Companion, with no inputs. The factory keeps no state, so create()
 * returns one shared instance from the holder class, and get() just forwards to the static method.
 */
package com.zendebex.app.scenes.order.orderstatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageOrderStatusesModule_Companion_AndroidComplexOrderManagerUiCallbacksFactory implements Factory {
  @Override
  public AndroidComplexOrderManagerUiCallbacks get() {
    return androidComplexOrderManagerUiCallbacks();
  }

  public static ManageOrderStatusesModule_Companion_AndroidComplexOrderManagerUiCallbacksFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidComplexOrderManagerUiCallbacks androidComplexOrderManagerUiCallbacks() {
    // The companion result passes through Preconditions.checkNotNullFromProvides, so the declared return type
    // depends on that call's result.
    return Preconditions.checkNotNullFromProvides(ManageOrderStatusesModule.Companion.androidComplexOrderManagerUiCallbacks());
  }

  /**
   * INSTANCE is built when create() first touches this holder class; the JVM runs that
   * initialization once, even when several threads make the first call at the same time.
   */
  private static final class InstanceHolder {
    private static final ManageOrderStatusesModule_Companion_AndroidComplexOrderManagerUiCallbacksFactory INSTANCE = new ManageOrderStatusesModule_Companion_AndroidComplexOrderManagerUiCallbacksFactory();
  }
}

package com.zendebex.app.scenes.order.orderstatus;

import j9.e_2;
import j9.h_2;

/**
 * Stateless factory: get delegates to the module companion, and create always hands back the same
 * shared instance.
 */
public final class ManageOrderStatusesModule_Companion_AndroidComplexOrderManagerUiCallbacksFactory implements e_2 {
  @Override
  public AndroidComplexOrderManagerUiCallbacks get() {
    return androidComplexOrderManagerUiCallbacks();
  }

  public static ManageOrderStatusesModule_Companion_AndroidComplexOrderManagerUiCallbacksFactory create(
      ) {
    // Returns the lazily initialised singleton held by InstanceHolder rather than allocating a
    // factory per call.
    return InstanceHolder.INSTANCE;
  }

  public static AndroidComplexOrderManagerUiCallbacks androidComplexOrderManagerUiCallbacks() {
    // The companion result passes through h_2.e before the cast, so the declared return type
    // depends on that call's result.
    return (AndroidComplexOrderManagerUiCallbacks) h_2.e(ManageOrderStatusesModule.Companion.androidComplexOrderManagerUiCallbacks());
  }

  private static final class InstanceHolder {
    private static final ManageOrderStatusesModule_Companion_AndroidComplexOrderManagerUiCallbacksFactory INSTANCE = new ManageOrderStatusesModule_Companion_AndroidComplexOrderManagerUiCallbacksFactory();
  }
}

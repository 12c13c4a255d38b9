/*
 * Supplies an OrderStatusesMonitor from TwModule.Companion, which takes no inputs. Because of
 * that, one shared factory object serves all callers, and each result is null-checked before it is
 * returned.
 */
package com.zendebex.app.config;

import com.cylania.ui.manager.OrderStatusesMonitor;

public final class TwModule_Companion_ProvideOrderStatusesMonitorFactory implements dagger.internal.Factory {
  @Override
  public OrderStatusesMonitor get() {
    return provideOrderStatusesMonitor();
  }

  public static TwModule_Companion_ProvideOrderStatusesMonitorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderStatusesMonitor provideOrderStatusesMonitor() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TwModule.Companion.provideOrderStatusesMonitor());
  }

  /**
   * The JVM initializes this holder on the first create() call, so INSTANCE is built once, even
   * when first calls run concurrently.
   */
  private static final class InstanceHolder {
    private static final TwModule_Companion_ProvideOrderStatusesMonitorFactory INSTANCE = new TwModule_Companion_ProvideOrderStatusesMonitorFactory();
  }
}

/*
 * Builds OrderEntryStatusMonitor instances for injection. It takes the status monitor and run loop
 * from providers and calls the two-argument constructor, which applies the 500 ms default delay.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.ui.manager.OrderStatusesMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class OrderEntryStatusMonitor_Factory implements Factory {
  private final Provider<OrderStatusesMonitor> orderStatusesMonitorProvider;

  private final Provider<RunLoop> runLoopProvider;

  public OrderEntryStatusMonitor_Factory(
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<RunLoop> runLoopProvider) {
    this.orderStatusesMonitorProvider = orderStatusesMonitorProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public OrderEntryStatusMonitor get() {
    // Both providers are queried on every call. Each result is a new monitor, and each one
    // registers its own WORKING observer.
    return newInstance(orderStatusesMonitorProvider.get(), runLoopProvider.get());
  }

  public static OrderEntryStatusMonitor_Factory create(
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<RunLoop> runLoopProvider) {
    return new OrderEntryStatusMonitor_Factory(orderStatusesMonitorProvider, runLoopProvider);
  }

  /**
   * Static path that bypasses providers. It also uses the default-delay constructor.
   */
  public static OrderEntryStatusMonitor newInstance(OrderStatusesMonitor orderStatusesMonitor,
      RunLoop runLoop) {
    return new OrderEntryStatusMonitor(orderStatusesMonitor, runLoop);
  }
}

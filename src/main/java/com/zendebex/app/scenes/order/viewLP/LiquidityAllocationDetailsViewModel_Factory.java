/*
 * Supplies LiquidityAllocationDetailsViewModel objects for Dagger, built from a run loop, a
 * WarningCancelOrderService and an OrderStatusManager. The three providers are stored at
 * construction. Each get() resolves them in that order and hands the instances to newInstance,
 * which calls the view model constructor directly.
 */
package com.zendebex.app.scenes.order.viewLP;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.OrderStatusManager;
import tasty.ui.orderstatus.WarningCancelOrderService;

public final class LiquidityAllocationDetailsViewModel_Factory
    implements Factory<LiquidityAllocationDetailsViewModel> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<WarningCancelOrderService> cancelOrderServiceProvider;

  private final Provider<OrderStatusManager> orderStatusMangerProvider;

  public LiquidityAllocationDetailsViewModel_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<WarningCancelOrderService> cancelOrderServiceProvider,
      Provider<OrderStatusManager> orderStatusMangerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.cancelOrderServiceProvider = cancelOrderServiceProvider;
    this.orderStatusMangerProvider = orderStatusMangerProvider;
  }

  @Override
  public LiquidityAllocationDetailsViewModel get() {
    // The providers are resolved in constructor parameter order each time, and every call yields a
    // new view model.
    return newInstance(
        runLoopProvider.get(),
        cancelOrderServiceProvider.get(),
        orderStatusMangerProvider.get());
  }

  public static LiquidityAllocationDetailsViewModel_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<WarningCancelOrderService> cancelOrderServiceProvider,
      Provider<OrderStatusManager> orderStatusMangerProvider) {
    return new LiquidityAllocationDetailsViewModel_Factory(
        runLoopProvider, cancelOrderServiceProvider, orderStatusMangerProvider);
  }

  /**
   * The third parameter takes an already resolved OrderStatusManager instance, not a Provider, and
   * passes it to the constructor as the last argument.
   */
  public static LiquidityAllocationDetailsViewModel newInstance(
      RunLoop runLoop,
      WarningCancelOrderService cancelOrderService,
      OrderStatusManager orderStatusMangerProvider) {
    return new LiquidityAllocationDetailsViewModel(
        runLoop, cancelOrderService, orderStatusMangerProvider);
  }
}

/*
 * Dagger factory that builds an OrderStatusStateChangedEventer from a run loop provider.
 */
package tasty.ui.orderstatus;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class OrderStatusStateChangedEventer_Factory implements Factory<OrderStatusStateChangedEventer> {
  private final Provider<RunLoop> runLoopProvider;

  public OrderStatusStateChangedEventer_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public OrderStatusStateChangedEventer get() {
    // Resolves the run loop on each call and returns a new eventer, so each one gets its own
    // debounce.
    return new OrderStatusStateChangedEventer(runLoopProvider.get());
  }

  public static OrderStatusStateChangedEventer_Factory create(
      Provider<RunLoop> runLoopProvider) {
    return new OrderStatusStateChangedEventer_Factory(runLoopProvider);
  }

  /** Proxies {@link OrderStatusStateChangedEventer#OrderStatusStateChangedEventer}. */
  public static OrderStatusStateChangedEventer newInstance(RunLoop runLoop) {
    return new OrderStatusStateChangedEventer(runLoop);
  }
}

/*
 * Dagger factory for UnderlyingWorkingOrderStatusesManager. get() resolves both providers on each
 * call and passes the values to newInstance, which calls the @Inject constructor. create wraps the
 * two providers in a new factory.
 */
package tasty.ui.orderstatus;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class UnderlyingWorkingOrderStatusesManager_Factory implements Factory<UnderlyingWorkingOrderStatusesManager> {
  /**
   * Its get() is called once for each filter manager built by get().
   */
  private final Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider;

  /**
   * Resolved together with the manager provider, in that order.
   */
  private final Provider<RunLoop> runLoopProvider;

  public UnderlyingWorkingOrderStatusesManager_Factory(
      Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.orderStatusesManagerProvider = orderStatusesManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public UnderlyingWorkingOrderStatusesManager get() {
    // The manager is resolved before the run loop, matching the constructor's parameter order.
    return newInstance(orderStatusesManagerProvider.get(), runLoopProvider.get());
  }

  public static UnderlyingWorkingOrderStatusesManager_Factory create(
      Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new UnderlyingWorkingOrderStatusesManager_Factory(orderStatusesManagerProvider, runLoopProvider);
  }

  /**
   * Builds directly from instances that are already resolved.
   */
  public static UnderlyingWorkingOrderStatusesManager newInstance(
      UnderlyingOrderStatusesManager orderStatusesManager, RunLoop runLoop) {
    return new UnderlyingWorkingOrderStatusesManager(orderStatusesManager, runLoop);
  }
}

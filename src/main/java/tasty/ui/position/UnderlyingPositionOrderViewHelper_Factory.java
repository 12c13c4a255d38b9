/*
 * Hands out UnderlyingPositionOrderViewHelper instances to Dagger, taking the run loop and the
 * working order statuses manager from providers.
 */
package tasty.ui.position;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;

public final class UnderlyingPositionOrderViewHelper_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;

  public UnderlyingPositionOrderViewHelper_Factory(Provider<RunLoop> runLoopProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.underlyingWorkingOrderStatusesManagerProvider = underlyingWorkingOrderStatusesManagerProvider;
  }

  /**
   * Each call asks both providers again and builds a new helper with its own throttled updaters.
   */
  @Override
  public UnderlyingPositionOrderViewHelper get() {
    return newInstance(runLoopProvider.get(), underlyingWorkingOrderStatusesManagerProvider.get());
  }

  /**
   * Static entry point that just wraps the two providers in a new factory.
   */
  public static UnderlyingPositionOrderViewHelper_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider) {
    return new UnderlyingPositionOrderViewHelper_Factory(runLoopProvider, underlyingWorkingOrderStatusesManagerProvider);
  }

  /**
   * Builds a helper directly from ready dependencies, bypassing the providers.
   */
  public static UnderlyingPositionOrderViewHelper newInstance(RunLoop runLoop,
      UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager) {
    return new UnderlyingPositionOrderViewHelper(runLoop, underlyingWorkingOrderStatusesManager);
  }
}

/*
 * Builds PositionIndicatorsHelper instances for dependency injection. It holds one provider for
 * each constructor dependency (the run loop, the position entries map manager and the working
 * order statuses manager) and resolves them only when get() is called. The static create method
 * wraps given providers in a factory, and newInstance builds a helper directly from ready
 * dependencies.
 */
package tasty.ui.position;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;

public final class PositionIndicatorsHelper_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;

  public PositionIndicatorsHelper_Factory(Provider<RunLoop> runLoopProvider,
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.underlyingPositionEntriesMapManagerProvider = underlyingPositionEntriesMapManagerProvider;
    this.underlyingWorkingOrderStatusesManagerProvider = underlyingWorkingOrderStatusesManagerProvider;
  }

  @Override
  public PositionIndicatorsHelper get() {
    return newInstance(
        runLoopProvider.get(), 
        underlyingPositionEntriesMapManagerProvider.get(), 
        underlyingWorkingOrderStatusesManagerProvider.get());
  }

  /**
   * Only stores the providers, so nothing is resolved until get() is called.
   */
  public static PositionIndicatorsHelper_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider) {
    return new PositionIndicatorsHelper_Factory(runLoopProvider, underlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider);
  }

  /**
   * Takes the dependencies already resolved and passes them straight to the constructor in the
   * same order, skipping the providers.
   */
  public static PositionIndicatorsHelper newInstance(RunLoop runLoop,
      UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager,
      UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager) {
    return new PositionIndicatorsHelper(runLoop, underlyingPositionEntriesMapManager, underlyingWorkingOrderStatusesManager);
  }
}

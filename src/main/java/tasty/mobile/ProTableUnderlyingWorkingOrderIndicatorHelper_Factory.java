/*
 * Dependency-injection factory for ProTableUnderlyingWorkingOrderIndicatorHelper that stores one
 * provider per constructor argument. get() asks each provider for a value and passes the values,
 * in constructor order, to newInstance, which calls the constructor. create wraps a set of
 * providers in a new factory, and newInstance builds a helper from values already in hand, without
 * providers.
 */
package tasty.mobile;

import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;

public final class ProTableUnderlyingWorkingOrderIndicatorHelper_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  public ProTableUnderlyingWorkingOrderIndicatorHelper_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.underlyingOrderStatusesManagerProvider = underlyingOrderStatusesManagerProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
  }

  @Override
  public ProTableUnderlyingWorkingOrderIndicatorHelper get() {
    // Each call constructs a new helper, and with it a fresh pair of run-loop updaters that stay
    // scheduled until that helper's tearDown is called.
    return newInstance(runLoopProvider.get(), underlyingOrderStatusesManagerProvider.get(), orderEntryLoadingStateProvider.get());
  }

  public static ProTableUnderlyingWorkingOrderIndicatorHelper_Factory create(
      javax.inject.Provider<RunLoop> runLoopProvider,
      javax.inject.Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider,
      javax.inject.Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider) {
    return new ProTableUnderlyingWorkingOrderIndicatorHelper_Factory(runLoopProvider, underlyingOrderStatusesManagerProvider, orderEntryLoadingStateProvider);
  }

  public static ProTableUnderlyingWorkingOrderIndicatorHelper newInstance(RunLoop runLoop,
      UnderlyingOrderStatusesManager underlyingOrderStatusesManager,
      OrderEntryLoadingState orderEntryLoadingState) {
    return new ProTableUnderlyingWorkingOrderIndicatorHelper(runLoop, underlyingOrderStatusesManager, orderEntryLoadingState);
  }
}

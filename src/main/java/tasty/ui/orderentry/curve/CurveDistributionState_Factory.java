/*
 * Dagger factory that builds CurveDistributionState from six injected providers, one per
 * constructor argument. get() pulls a value from each provider and passes them to newInstance in
 * constructor order. create() only wraps a set of providers into a factory, and newInstance()
 * constructs directly from resolved values.
 */
package tasty.ui.orderentry.curve;

import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

/**
 * Holds providers rather than values, so each get() call resolves its dependencies at that moment
 * instead of at factory creation.
 */
public final class CurveDistributionState_Factory implements Factory {
  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider;

  public CurveDistributionState_Factory(Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider) {
    this.loadingStateProvider = loadingStateProvider;
    this.optionChainStateProvider = optionChainStateProvider;
    this.runLoopProvider = runLoopProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    this.positionEntriesMapManagerProvider = positionEntriesMapManagerProvider;
  }

  @Override
  public CurveDistributionState get() {
    // Provider order here must match the constructor's parameter order, because the parameters are
    // matched by position; swapping two same-typed arguments would not fail to compile.
    return newInstance(loadingStateProvider.get(), optionChainStateProvider.get(), runLoopProvider.get(), structureChangedTrackerProvider.get(), marketChangedTrackerProvider.get(), positionEntriesMapManagerProvider.get());
  }

  /**
   * Builds a factory from providers without resolving any of them; nothing is constructed until
   * get() is called.
   */
  public static CurveDistributionState_Factory create(
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider) {
    return new CurveDistributionState_Factory(loadingStateProvider, optionChainStateProvider, runLoopProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, positionEntriesMapManagerProvider);
  }

  /**
   * Bypasses the providers and runs the constructor directly, so the state's observers and
   * scheduler subscriptions are wired at the time of this call.
   */
  public static CurveDistributionState newInstance(OrderEntryLoadingState loadingState,
      OrderEntryOptionChainState optionChainState, RunLoop loop,
      StructureChangedTracker structureChangedTracker, MarketChangedTracker marketChangedTracker,
      UnderlyingPositionEntriesMapManager positionEntriesMapManager) {
    return new CurveDistributionState(loadingState, optionChainState, loop, structureChangedTracker, marketChangedTracker, positionEntriesMapManager);
  }
}

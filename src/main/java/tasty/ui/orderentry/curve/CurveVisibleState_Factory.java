/*
 * Supplies CurveVisibleState instances from six providers, one per constructor dependency. get()
 * resolves every provider on each call and passes the values to newInstance, which runs the
 * constructor. That constructor ties the new state's update to the run loop and to changes in the
 * loading state, option chain state and structure tracker, derives its visibility flags from the
 * analysis state, and adds a listener that clears the distribution state's hover expiration when
 * the mode becomes LEGS. Every call to get() or newInstance therefore attaches another set of
 * listeners to those shared objects.
 */
package tasty.ui.orderentry.curve;

import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;

public final class CurveVisibleState_Factory implements Factory {
  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<CurveDistributionState> distributionStateProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  @Override
  public CurveVisibleState get() {
    // No instance is cached here; any reuse comes from the component, which the @Reusable marking
    // on CurveVisibleState allows.
    return newInstance(loadingStateProvider.get(), optionChainStateProvider.get(), runLoopProvider.get(), structureChangedTrackerProvider.get(), distributionStateProvider.get(), analysisStateProvider.get());
  }

  /**
   * Stores the providers without calling them, so no state object or listener exists until get().
   */
  public CurveVisibleState_Factory(Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveDistributionState> distributionStateProvider,
      Provider<CurveAnalysisState> analysisStateProvider) {
    this.loadingStateProvider = loadingStateProvider;
    this.optionChainStateProvider = optionChainStateProvider;
    this.runLoopProvider = runLoopProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.distributionStateProvider = distributionStateProvider;
    this.analysisStateProvider = analysisStateProvider;
  }

  public static CurveVisibleState_Factory create(
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveDistributionState> distributionStateProvider,
      Provider<CurveAnalysisState> analysisStateProvider) {
    return new CurveVisibleState_Factory(loadingStateProvider, optionChainStateProvider, runLoopProvider, structureChangedTrackerProvider, distributionStateProvider, analysisStateProvider);
  }

  /**
   * Used when the dependencies are already in hand; the RunLoop is only used inside the
   * constructor to build the scheduled update and is not kept by the factory.
   */
  public static CurveVisibleState newInstance(OrderEntryLoadingState loadingState,
      OrderEntryOptionChainState optionChainState, RunLoop loop,
      StructureChangedTracker structureChangedTracker, CurveDistributionState distributionState,
      CurveAnalysisState analysisState) {
    return new CurveVisibleState(loadingState, optionChainState, loop, structureChangedTracker, distributionState, analysisState);
  }
}

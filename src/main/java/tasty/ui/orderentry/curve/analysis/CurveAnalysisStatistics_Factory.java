/*
 * Dagger Factory that builds CurveAnalysisStatistics from eight providers, one for each
 * constructor parameter. create stores the providers in a new factory. get asks each provider
 * once, in constructor parameter order, and passes the values to newInstance, which calls the
 * constructor. newInstance can also be called directly with ready dependencies, bypassing the
 * providers. Whether two instances share a dependency depends only on what the providers return.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityManager;
import tasty.ui.orderentry.curve.CurveDistributionState;

public final class CurveAnalysisStatistics_Factory implements Factory<CurveAnalysisStatistics> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<CurveDistributionState> curveDistributionStateProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<OrderChainsProfitabilityManager> profitabilityManagerProvider;

  /**
   * Each call resolves every provider again and builds a new CurveAnalysisStatistics, whose
   * constructor registers its updaters and schedules a first totals update.
   */
  @Override
  public CurveAnalysisStatistics get() {
    // The argument order must match the CurveAnalysisStatistics constructor;
    // profitabilityManagerProvider feeds the orderChainsProfitabilityManager parameter.
    return newInstance(
        runLoopProvider.get(),
        curveDistributionStateProvider.get(),
        marketChangedTrackerProvider.get(),
        structureChangedTrackerProvider.get(),
        entriesStateProvider.get(),
        analysisStateProvider.get(),
        orderEntryLoadingStateProvider.get(),
        profitabilityManagerProvider.get());
  }

  public CurveAnalysisStatistics_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<CurveDistributionState> curveDistributionStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderChainsProfitabilityManager> profitabilityManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.curveDistributionStateProvider = curveDistributionStateProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.entriesStateProvider = entriesStateProvider;
    this.analysisStateProvider = analysisStateProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.profitabilityManagerProvider = profitabilityManagerProvider;
  }

  /**
   * Static entry point equal to the constructor; it only stores the providers and resolves none of
   * them.
   */
  public static CurveAnalysisStatistics_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<CurveDistributionState> curveDistributionStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderChainsProfitabilityManager> profitabilityManagerProvider) {
    return new CurveAnalysisStatistics_Factory(
        runLoopProvider,
        curveDistributionStateProvider,
        marketChangedTrackerProvider,
        structureChangedTrackerProvider,
        entriesStateProvider,
        analysisStateProvider,
        orderEntryLoadingStateProvider,
        profitabilityManagerProvider);
  }

  /**
   * Builds the object directly from resolved dependencies, with no provider lookup.
   */
  public static CurveAnalysisStatistics newInstance(
      RunLoop runLoop,
      CurveDistributionState curveDistributionState,
      MarketChangedTracker marketChangedTracker,
      StructureChangedTracker structureChangedTracker,
      CurveAnalysisSecurityEntriesState entriesState,
      CurveAnalysisState analysisState,
      OrderEntryLoadingState orderEntryLoadingState,
      OrderChainsProfitabilityManager orderChainsProfitabilityManager) {
    return new CurveAnalysisStatistics(
        runLoop,
        curveDistributionState,
        marketChangedTracker,
        structureChangedTracker,
        entriesState,
        analysisState,
        orderEntryLoadingState,
        orderChainsProfitabilityManager);
  }
}

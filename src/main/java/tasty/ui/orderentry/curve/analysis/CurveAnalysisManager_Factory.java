/*
 * Builds CurveAnalysisManager instances for Dagger from eighteen injected providers. The
 * constructor and the static create method only store the providers, and nothing is resolved until
 * get() runs. Each get() call resolves seventeen of the providers in the manager's constructor
 * order and hands the results to newInstance, which calls the constructor directly. The
 * option-expired helper is the one exception: its Provider itself is passed through, so the
 * manager can obtain helper instances on its own schedule instead of receiving one fixed helper.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.service.QuoteService;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveVisibleState;
import tasty.ui.position.SelectedPositionsManager;

/**
 * Implements Dagger's Factory contract, so the component can use it wherever a
 * Provider<CurveAnalysisManager> is expected; it holds no state besides the final provider
 * references.
 */
public final class CurveAnalysisManager_Factory implements Factory<CurveAnalysisManager> {
  /**
   * Each provider field mirrors one parameter of newInstance and carries the same name plus a
   * Provider suffix; for example, the CurveAnalysisStatistics provider is statsUpdaterProvider
   * because the parameter is statsUpdater.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<CurveDistributionState> curveDistributionStateProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

  private final Provider<CurveAnalysisStatistics> statsUpdaterProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<CurveTicksState> curveTicksStateProvider;

  private final Provider<CurveVisibleState> curveVisibleStateProvider;

  private final Provider<CurveAnalysisScaleYUpdater> analysisScaleYUpdaterProvider;

  /**
   * Unlike the other fields, this provider is never resolved in this class; get() forwards it
   * unchanged, so how often helper instances are requested and when is decided inside
   * CurveAnalysisManager.
   */
  private final Provider<CurveAnalysisOptionExpiredHelper> curveAnalysisOptionExpiredHelperProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  private final Provider<CurveAnalysisPaginatedColumnsManager> columnsManagerProvider;

  /**
   * Only stores the providers, so building the factory does not require any dependency to exist
   * yet. Arguments are positional and must arrive in exactly this order; every parameter type here
   * differs, so a swapped pair fails to compile.
   */
  public CurveAnalysisManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<CurveDistributionState> curveDistributionStateProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<CurveAnalysisStatistics> statsUpdaterProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider,
      Provider<CurveAnalysisScaleYUpdater> analysisScaleYUpdaterProvider,
      Provider<CurveAnalysisOptionExpiredHelper> curveAnalysisOptionExpiredHelperProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<CurveAnalysisPaginatedColumnsManager> columnsManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.curveDistributionStateProvider = curveDistributionStateProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.entriesStateProvider = entriesStateProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.optionChainStateProvider = optionChainStateProvider;
    this.statsUpdaterProvider = statsUpdaterProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.analysisStateProvider = analysisStateProvider;
    this.curveTicksStateProvider = curveTicksStateProvider;
    this.curveVisibleStateProvider = curveVisibleStateProvider;
    this.analysisScaleYUpdaterProvider = analysisScaleYUpdaterProvider;
    this.curveAnalysisOptionExpiredHelperProvider = curveAnalysisOptionExpiredHelperProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.columnsManagerProvider = columnsManagerProvider;
  }

  /**
   * Resolves the providers left to right in argument order, so any side effects of creating one
   * dependency happen before the next is requested. Whether the returned objects are shared or new
   * depends on how each provider is scoped.
   */
  @Override
  public CurveAnalysisManager get() {
    // The sixteenth argument is the Provider field, not its get() result, matching the
    // Provider<CurveAnalysisOptionExpiredHelper> parameter of newInstance; resolving it here would
    // not compile against that signature.
    return newInstance(runLoopProvider.get(), curveDistributionStateProvider.get(), orderEntryLoadingStateProvider.get(), orderEntryPricingStateProvider.get(), marketChangedTrackerProvider.get(), structureChangedTrackerProvider.get(), entriesStateProvider.get(), quoteServiceProvider.get(), optionChainStateProvider.get(), statsUpdaterProvider.get(), orderEntryManagerProvider.get(), analysisStateProvider.get(), curveTicksStateProvider.get(), curveVisibleStateProvider.get(), analysisScaleYUpdaterProvider.get(), curveAnalysisOptionExpiredHelperProvider, selectedPositionsManagerProvider.get(), columnsManagerProvider.get());
  }

  /**
   * Equivalent to the constructor: wraps the same eighteen providers in a new factory without
   * resolving any of them. Each call returns a separate factory object.
   */
  public static CurveAnalysisManager_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<CurveDistributionState> curveDistributionStateProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<CurveAnalysisStatistics> statsUpdaterProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider,
      Provider<CurveAnalysisScaleYUpdater> analysisScaleYUpdaterProvider,
      Provider<CurveAnalysisOptionExpiredHelper> curveAnalysisOptionExpiredHelperProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<CurveAnalysisPaginatedColumnsManager> columnsManagerProvider) {
    return new CurveAnalysisManager_Factory(runLoopProvider, curveDistributionStateProvider, orderEntryLoadingStateProvider, orderEntryPricingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, entriesStateProvider, quoteServiceProvider, optionChainStateProvider, statsUpdaterProvider, orderEntryManagerProvider, analysisStateProvider, curveTicksStateProvider, curveVisibleStateProvider, analysisScaleYUpdaterProvider, curveAnalysisOptionExpiredHelperProvider, selectedPositionsManagerProvider, columnsManagerProvider);
  }

  /**
   * Builds a manager from already-resolved dependencies, except the helper, which stays a
   * Provider. The argument list must stay in step with CurveAnalysisManager's constructor, since
   * everything is passed through in the same order.
   */
  public static CurveAnalysisManager newInstance(RunLoop runLoop,
      CurveDistributionState curveDistributionState, OrderEntryLoadingState orderEntryLoadingState,
      OrderEntryPricingState orderEntryPricingState, MarketChangedTracker marketChangedTracker,
      StructureChangedTracker structureChangedTracker,
      CurveAnalysisSecurityEntriesState entriesState, QuoteService quoteService,
      OrderEntryOptionChainState optionChainState, CurveAnalysisStatistics statsUpdater,
      OrderEntryManager orderEntryManager, CurveAnalysisState analysisState,
      CurveTicksState curveTicksState, CurveVisibleState curveVisibleState,
      CurveAnalysisScaleYUpdater analysisScaleYUpdater,
      Provider<CurveAnalysisOptionExpiredHelper> curveAnalysisOptionExpiredHelperProvider,
      SelectedPositionsManager selectedPositionsManager,
      CurveAnalysisPaginatedColumnsManager columnsManager) {
    return new CurveAnalysisManager(runLoop, curveDistributionState, orderEntryLoadingState, orderEntryPricingState, marketChangedTracker, structureChangedTracker, entriesState, quoteService, optionChainState, statsUpdater, orderEntryManager, analysisState, curveTicksState, curveVisibleState, analysisScaleYUpdater, curveAnalysisOptionExpiredHelperProvider, selectedPositionsManager, columnsManager);
  }
}

/*
 * Builds CurveAnalysisSecurityEntriesState from six providers, one for each constructor argument.
 * The providers are stored by the constructor or by the static create method, which only wraps it.
 * Each get() call reads every provider again and passes the results to newInstance, which calls
 * the state's constructor directly. Because get() builds a new object on each call, any reuse of
 * one instance is left to whoever holds this factory.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.account.UnifiedAccountsManager;

public final class CurveAnalysisSecurityEntriesState_Factory implements Factory<CurveAnalysisSecurityEntriesState> {
  /**
   * The six provider fields hold no values of their own; each is read only when get() runs.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<CurveAnalysisOrderLegEntryFactory> orderLegEntryFactoryProvider;

  @Override
  public CurveAnalysisSecurityEntriesState get() {
    // Providers are read in the constructor's parameter order, so a provider that fails stops
    // creation before the state object exists.
    return newInstance(runLoopProvider.get(), analysisStateProvider.get(), unifiedAccountsManagerProvider.get(), orderEntryManagerProvider.get(), structureChangedTrackerProvider.get(), orderLegEntryFactoryProvider.get());
  }

  public CurveAnalysisSecurityEntriesState_Factory(Provider<RunLoop> runLoopProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveAnalysisOrderLegEntryFactory> orderLegEntryFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.analysisStateProvider = analysisStateProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.orderLegEntryFactoryProvider = orderLegEntryFactoryProvider;
  }

  /**
   * Static entry point that takes the same six providers and returns a new factory.
   */
  public static CurveAnalysisSecurityEntriesState_Factory create(
      Provider<RunLoop> runLoopProvider, Provider<CurveAnalysisState> analysisStateProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveAnalysisOrderLegEntryFactory> orderLegEntryFactoryProvider) {
    return new CurveAnalysisSecurityEntriesState_Factory(runLoopProvider, analysisStateProvider, unifiedAccountsManagerProvider, orderEntryManagerProvider, structureChangedTrackerProvider, orderLegEntryFactoryProvider);
  }

  /**
   * Builds one state directly from ready values, with no providers involved; get() also routes
   * through here.
   */
  public static CurveAnalysisSecurityEntriesState newInstance(RunLoop runLoop,
      CurveAnalysisState analysisState, UnifiedAccountsManager accountsManager,
      OrderEntryManager orderEntryManager, StructureChangedTracker structureChangedTracker,
      CurveAnalysisOrderLegEntryFactory orderLegEntryFactory) {
    return new CurveAnalysisSecurityEntriesState(runLoop, analysisState, accountsManager, orderEntryManager, structureChangedTracker, orderLegEntryFactory);
  }
}

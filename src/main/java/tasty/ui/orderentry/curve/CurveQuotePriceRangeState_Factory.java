/*
 * Dagger factory for CurveQuotePriceRangeState that holds one Provider per constructor dependency.
 * get() pulls a value from each provider and passes them to newInstance, which calls the
 * constructor directly; create() builds the factory from a set of providers. No instance is cached
 * here, so each get() constructs a new state object, and that constructor registers new observers
 * on the supplied dependencies.
 */
package tasty.ui.orderentry.curve;

import com.cylania.net.AppSession;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

/**
 * Implements Dagger's Factory so the component can obtain instances through get().
 */
public final class CurveQuotePriceRangeState_Factory implements Factory<CurveQuotePriceRangeState> {
  /**
   * Providers are only queried inside get(), not at construction.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<QuotePriceRangeState> quotePriceRangeStateProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<CurveDistributionState> curveDistributionStateProvider;

  private final Provider<CurveTicksState> curveTicksStateProvider;

  private final Provider<CurveVisibleState> curveVisibleStateProvider;

  /**
   * The providers are stored without being called, so no dependency is resolved until get().
   */
  public CurveQuotePriceRangeState_Factory(Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider,
      Provider<QuotePriceRangeState> quotePriceRangeStateProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveDistributionState> curveDistributionStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.appSessionProvider = appSessionProvider;
    this.quotePriceRangeStateProvider = quotePriceRangeStateProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.curveDistributionStateProvider = curveDistributionStateProvider;
    this.curveTicksStateProvider = curveTicksStateProvider;
    this.curveVisibleStateProvider = curveVisibleStateProvider;
  }

  /**
   * Arguments follow the constructor's parameter order; since all nine types differ, a mismatch
   * fails to compile.
   */
  @Override
  public CurveQuotePriceRangeState get() {
    return newInstance(runLoopProvider.get(), appSessionProvider.get(), quotePriceRangeStateProvider.get(), orderEntryLoadingStateProvider.get(), marketChangedTrackerProvider.get(), structureChangedTrackerProvider.get(), curveDistributionStateProvider.get(), curveTicksStateProvider.get(), curveVisibleStateProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory.
   */
  public static CurveQuotePriceRangeState_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider,
      Provider<QuotePriceRangeState> quotePriceRangeStateProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<CurveDistributionState> curveDistributionStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider) {
    return new CurveQuotePriceRangeState_Factory(runLoopProvider, appSessionProvider, quotePriceRangeStateProvider, orderEntryLoadingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, curveDistributionStateProvider, curveTicksStateProvider, curveVisibleStateProvider);
  }

  /**
   * Builds an instance from dependencies that are already resolved, bypassing the providers.
   */
  public static CurveQuotePriceRangeState newInstance(RunLoop runLoop, AppSession appSession,
      QuotePriceRangeState quotePriceRangeState,
      OrderEntryLoadingState orderEntryLoadingState, MarketChangedTracker marketChangedTracker,
      StructureChangedTracker structureChangedTracker,
      CurveDistributionState curveDistributionState, CurveTicksState curveTicksState,
      CurveVisibleState curveVisibleState) {
    return new CurveQuotePriceRangeState(runLoop, appSession, quotePriceRangeState, orderEntryLoadingState, marketChangedTracker, structureChangedTracker, curveDistributionState, curveTicksState, curveVisibleState);
  }
}

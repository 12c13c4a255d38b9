/*
 * Dagger factory for CurveITMHelper. It holds providers for the run loop, the loading state and
 * the market-changed tracker, reads one value from each on every get(), and builds the helper
 * through newInstance.
 */
package tasty.ui.orderentry.curve;

import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

/**
 * Each get() returns a new helper with its own updater; this class caches nothing.
 */
public final class CurveITMHelper_Factory implements Factory<CurveITMHelper> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  public CurveITMHelper_Factory(Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
  }

  @Override
  public CurveITMHelper get() {
    // Reads the providers in the constructor's order: run loop, loading state, tracker.
    return newInstance(runLoopProvider.get(), orderEntryLoadingStateProvider.get(), marketChangedTrackerProvider.get());
  }

  public static CurveITMHelper_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider) {
    return new CurveITMHelper_Factory(runLoopProvider, orderEntryLoadingStateProvider, marketChangedTrackerProvider);
  }

  /**
   * Static builder that takes already-resolved values; get() uses it as well.
   */
  public static CurveITMHelper newInstance(RunLoop loop,
      OrderEntryLoadingState orderEntryLoadingState, MarketChangedTracker marketChangedTracker) {
    return new CurveITMHelper(loop, orderEntryLoadingState, marketChangedTracker);
  }
}

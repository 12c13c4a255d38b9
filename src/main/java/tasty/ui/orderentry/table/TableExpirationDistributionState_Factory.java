/*
 * Combines injected dependencies with a quote expiration supplied by the caller. get() resolves
 * the run loop and market-changed tracker providers and passes them, with the expiration, to the
 * constructor through newInstance. Each call returns a new state whose updater is already
 * subscribed to the tracker. The caller owns that state, and only its tearDown() stops the
 * updates.
 */
package tasty.ui.orderentry.table;

import com.cylania.trade.model.QuoteExpiration;
import com.cylania.ui.orderEntry.MarketChangedTracker;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class TableExpirationDistributionState_Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  public TableExpirationDistributionState_Factory(Provider<RunLoop> runLoopProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
  }

  public TableExpirationDistributionState get(QuoteExpiration quoteExpiration) {
    return newInstance(runLoopProvider.get(), marketChangedTrackerProvider.get(), quoteExpiration);
  }

  public static TableExpirationDistributionState_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider) {
    return new TableExpirationDistributionState_Factory(runLoopProvider, marketChangedTrackerProvider);
  }

  public static TableExpirationDistributionState newInstance(RunLoop runLoop,
      MarketChangedTracker marketChangedTracker, QuoteExpiration quoteExpiration) {
    return new TableExpirationDistributionState(runLoop, marketChangedTracker, quoteExpiration);
  }
}

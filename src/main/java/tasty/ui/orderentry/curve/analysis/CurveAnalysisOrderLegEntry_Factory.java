/*
 * Combines injected and caller-supplied arguments for CurveAnalysisOrderLegEntry. It stores
 * providers for the accounts manager and the market-changed tracker, and get(leg) resolves both
 * and passes them with the leg to the constructor. It does not implement Factory because its get
 * needs an argument; CurveAnalysisOrderLegEntryFactory_Impl adapts it to the factory interface.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.orderEntry.MarketChangedTracker;

import javax.inject.Provider;

import tasty.ui.account.UnifiedAccountsManager;

public final class CurveAnalysisOrderLegEntry_Factory {
  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  public CurveAnalysisOrderLegEntry_Factory(
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider) {
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
  }

  /**
   * Each call builds a new entry that registers its own listener on the resolved tracker, so one
   * listener is added per entry created.
   */
  public CurveAnalysisOrderLegEntry get(OrderEntryLeg orderEntryLeg) {
    return newInstance(unifiedAccountsManagerProvider.get(), marketChangedTrackerProvider.get(), orderEntryLeg);
  }

  public static CurveAnalysisOrderLegEntry_Factory create(
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider) {
    return new CurveAnalysisOrderLegEntry_Factory(unifiedAccountsManagerProvider, marketChangedTrackerProvider);
  }

  public static CurveAnalysisOrderLegEntry newInstance(
      UnifiedAccountsManager unifiedAccountsManager, MarketChangedTracker marketChangedTracker,
      OrderEntryLeg orderEntryLeg) {
    return new CurveAnalysisOrderLegEntry(unifiedAccountsManager, marketChangedTracker, orderEntryLeg);
  }
}

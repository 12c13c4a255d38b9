/*
 * Builds overlays from five injected providers plus the expiration entry passed to each call. get
 * resolves every provider again on each call and passes the results, with the entry, to
 * newInstance, which calls the overlay constructor directly. Whether separate overlays share a
 * session, run loop, range state, manager or statistics state depends on how those providers are
 * bound. create is a static shortcut for the constructor.
 */
package tasty.ui.orderentry.table;

import com.cylania.net.AppSession;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class ProTableExpirationOverlay_Factory {
	private final Provider<AppSession> appSessionProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<QuotePriceRangeState> quotePriceRangeStateProvider;
  private final Provider<ProTableManager> managerProvider;
  /**
   * Supplies the OrderEntryStatisticsState that the overlay stores as its profitability state.
   */
  private final Provider<OrderEntryStatisticsState> profitabilityManagerProvider;

  public ProTableExpirationOverlay_Factory(
      Provider<AppSession> appSessionProvider,
			Provider<RunLoop> runLoopProvider,
      Provider<QuotePriceRangeState> quotePriceRangeStateProvider,
      Provider<ProTableManager> managerProvider,
      Provider<OrderEntryStatisticsState> profitabilityManagerProvider) {
  	this.appSessionProvider = appSessionProvider;
    this.runLoopProvider = runLoopProvider;
    this.quotePriceRangeStateProvider = quotePriceRangeStateProvider;
    this.managerProvider = managerProvider;
    this.profitabilityManagerProvider = profitabilityManagerProvider;
  }

  public static ProTableExpirationOverlay_Factory create(
      Provider<AppSession> appSessionProvider,
			Provider<RunLoop> runLoopProvider,
      Provider<QuotePriceRangeState> quotePriceRangeStateProvider,
      Provider<ProTableManager> managerProvider,
      Provider<OrderEntryStatisticsState> profitabilityManagerProvider) {
    return new ProTableExpirationOverlay_Factory(
        appSessionProvider, runLoopProvider, quotePriceRangeStateProvider, managerProvider, profitabilityManagerProvider);
  }

  public static ProTableExpirationOverlay newInstance(
  		AppSession appSession,
			RunLoop runLoop,
      QuotePriceRangeState quotePriceRangeState,
      ProTableManager manager,
      OrderEntryStatisticsState profitabilityManager,
      ProTableExpirationEntry expirationEntry) {
    // Argument order matches the overlay constructor: session, run loop, range state, manager,
    // statistics state, entry.
    return new ProTableExpirationOverlay(appSession, runLoop, quotePriceRangeState, manager, profitabilityManager, expirationEntry);
  }
  
  public ProTableExpirationOverlay get(ProTableExpirationEntry expirationEntry) {
    // Each provider is queried at this point, so every overlay gets whatever the bindings return
    // at the time of the call.
    return newInstance(
    		appSessionProvider.get(),
				runLoopProvider.get(),
        quotePriceRangeStateProvider.get(),
        managerProvider.get(),
        profitabilityManagerProvider.get(),
        expirationEntry);
  }
}

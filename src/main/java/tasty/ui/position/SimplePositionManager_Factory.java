/*
 * Holds providers for the three injected dependencies of SimplePositionManager and combines them
 * with caller-supplied arguments to build instances. get is the path used by
 * SimplePositionManagerFactory_Impl, newInstance builds directly from fully supplied arguments,
 * and create is a static shortcut for the constructor. Unlike the other factories here it does not
 * implement Factory, whose get takes no arguments.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;
import tasty.ui.boule.table.FixedPositionColumnType;
import tasty.ui.boule.table.PositionRowColumnType;
import tasty.ui.position.model.BasePositionRowEntry;

public final class SimplePositionManager_Factory {
  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  public SimplePositionManager_Factory(
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<RunLoop> runLoopProvider) {
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.runLoopProvider = runLoopProvider;
  }

  public static SimplePositionManager_Factory create(
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<RunLoop> runLoopProvider) {
    return new SimplePositionManager_Factory(accountStatisticsUpdateManagerProvider, quoteServiceProvider, runLoopProvider);
  }

  /**
   * Passes the arguments to the constructor in the same order; when reached through get, the last
   * three come from the providers.
   */
  public static SimplePositionManager newInstance(BoulePaginatedColumnsManager<BasePositionRowEntry, FixedPositionColumnType, PositionRowColumnType> columnsManager, BouleArray<PositionEntry> positionEntries, BouleArray<OrderStatus> orderStatuses, boolean showTotals, AccountStatisticsUpdateManager statisticsUpdateManager, QuoteService quoteService, RunLoop runLoop) {
    return new SimplePositionManager(columnsManager, positionEntries, orderStatuses, showTotals, statisticsUpdateManager, quoteService, runLoop);
  }

  public SimplePositionManager get(BoulePaginatedColumnsManager<BasePositionRowEntry, FixedPositionColumnType, PositionRowColumnType> columnsManager, BouleArray<PositionEntry> positionEntries, BouleArray<OrderStatus> orderStatuses, boolean showTotals) {
    // Calls each provider once per invocation, so whether the statistics manager, quote service
    // and run loop are shared between managers depends on how those providers are bound.
    return newInstance(columnsManager, positionEntries, orderStatuses, showTotals, accountStatisticsUpdateManagerProvider.get(), quoteServiceProvider.get(), runLoopProvider.get());
  }
}

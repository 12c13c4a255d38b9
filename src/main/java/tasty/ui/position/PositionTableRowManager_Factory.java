/*
 * Builds PositionTableRowManager instances by combining three per-call arguments with four
 * dependencies taken from providers. get reads each provider at call time and hands everything to
 * newInstance. newInstance then calls the constructor in its exact parameter order.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OrderStatus;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.UniquePositionEntries;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class PositionTableRowManager_Factory {
  /**
   * The provider fields are read on every get, so each row manager receives whatever the provider
   * returns at that moment, not a value captured when the factory was built.
   */
  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  private final Provider<PositionTableState> tableStateProvider;

  public PositionTableRowManager_Factory(Provider<QuoteService> quoteServiceProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<PositionTableState> tableStateProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
    this.runLoopProvider = runLoopProvider;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.tableStateProvider = tableStateProvider;
  }

  /**
   * Caller arguments come first, then one value from each provider, in the order that newInstance
   * and the constructor expect.
   */
  public PositionTableRowManager get(UniquePositionEntries uniquePositionEntries,
      BouleArray<OrderStatus> workingOrderStatuses, PositionTableSortManager sortManager) {
    return newInstance(uniquePositionEntries, workingOrderStatuses, sortManager, quoteServiceProvider.get(), runLoopProvider.get(), accountStatisticsUpdateManagerProvider.get(), tableStateProvider.get());
  }

  public static PositionTableRowManager_Factory create(
      Provider<QuoteService> quoteServiceProvider, Provider<RunLoop> runLoopProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<PositionTableState> tableStateProvider) {
    return new PositionTableRowManager_Factory(quoteServiceProvider, runLoopProvider, accountStatisticsUpdateManagerProvider, tableStateProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold all seven dependencies.
   */
  public static PositionTableRowManager newInstance(UniquePositionEntries uniquePositionEntries,
      BouleArray<OrderStatus> workingOrderStatuses, PositionTableSortManager sortManager,
      QuoteService quoteService, RunLoop runLoop,
      AccountStatisticsUpdateManager accountStatisticsUpdateManager,
      PositionTableState tableState) {
    return new PositionTableRowManager(uniquePositionEntries, workingOrderStatuses, sortManager, quoteService, runLoop, accountStatisticsUpdateManager, tableState);
  }
}

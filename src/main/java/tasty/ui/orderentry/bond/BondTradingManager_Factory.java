/*
 * Builds BondTradingManager instances for Dagger's object graph from nine Providers, one for each
 * argument of the manager's constructor. The constructor and the static create only store the
 * providers. Each call to get pulls one value from every provider and hands them to newInstance,
 * which is the single place the manager's constructor is called. newInstance can also be called
 * directly with ready-made dependencies, bypassing the providers. The argument order in the
 * constructor, create, get and newInstance has to match the manager's constructor.
 */
package tasty.ui.orderentry.bond;

import com.cylania.service.BondPricingSnapshotService;
import com.cylania.service.FixedIncomeInstrumentsService;
import com.cylania.service.SettlementPricesService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class BondTradingManager_Factory implements Factory {
  /**
   * Each Provider field is read only inside get, so no dependency is requested until a manager is
   * asked for.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<BondPricingSnapshotService> bondPricingSnapshotServiceProvider;

  private final Provider<FixedIncomeInstrumentsService> fixedIncomeInstrumentsServiceProvider;

  private final Provider<SettlementPricesService> settlementPricesServiceProvider;

  private final Provider<BondTableState> tableStateProvider;

  private final Provider<BondPaginatedColumnsManager> columnsManagerProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<BondTradingStateFactory> bondTradingStateFactoryProvider;

  public BondTradingManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<BondPricingSnapshotService> bondPricingSnapshotServiceProvider,
      Provider<FixedIncomeInstrumentsService> fixedIncomeInstrumentsServiceProvider,
      Provider<SettlementPricesService> settlementPricesServiceProvider,
      Provider<BondTableState> tableStateProvider,
      Provider<BondPaginatedColumnsManager> columnsManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<BondTradingStateFactory> bondTradingStateFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.bondPricingSnapshotServiceProvider = bondPricingSnapshotServiceProvider;
    this.fixedIncomeInstrumentsServiceProvider = fixedIncomeInstrumentsServiceProvider;
    this.settlementPricesServiceProvider = settlementPricesServiceProvider;
    this.tableStateProvider = tableStateProvider;
    this.columnsManagerProvider = columnsManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.bondTradingStateFactoryProvider = bondTradingStateFactoryProvider;
  }

  /**
   * Calls the nine providers left to right in parameter order on every invocation, and each call
   * constructs a new manager. Whether the same service instances come back each time depends on
   * how each provider is bound, not on this factory.
   */
  @Override
  public BondTradingManager get() {
    return newInstance(runLoopProvider.get(), bondPricingSnapshotServiceProvider.get(), fixedIncomeInstrumentsServiceProvider.get(), settlementPricesServiceProvider.get(), tableStateProvider.get(), columnsManagerProvider.get(), tradeSessionProvider.get(), orderEntryServiceProvider.get(), bondTradingStateFactoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same nine providers in the same order.
   */
  public static BondTradingManager_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<BondPricingSnapshotService> bondPricingSnapshotServiceProvider,
      Provider<FixedIncomeInstrumentsService> fixedIncomeInstrumentsServiceProvider,
      Provider<SettlementPricesService> settlementPricesServiceProvider,
      Provider<BondTableState> tableStateProvider,
      Provider<BondPaginatedColumnsManager> columnsManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<BondTradingStateFactory> bondTradingStateFactoryProvider) {
    return new BondTradingManager_Factory(runLoopProvider, bondPricingSnapshotServiceProvider, fixedIncomeInstrumentsServiceProvider, settlementPricesServiceProvider, tableStateProvider, columnsManagerProvider, tradeSessionProvider, orderEntryServiceProvider, bondTradingStateFactoryProvider);
  }

  /**
   * Passes all nine arguments unchanged, and in the order received, to the BondTradingManager
   * constructor.
   */
  public static BondTradingManager newInstance(RunLoop runLoop,
      BondPricingSnapshotService bondPricingSnapshotService,
      FixedIncomeInstrumentsService fixedIncomeInstrumentsService,
      SettlementPricesService settlementPricesService, BondTableState tableState,
      BondPaginatedColumnsManager columnsManager, TradeSession tradeSession,
      OrderEntryService orderEntryService, BondTradingStateFactory bondTradingStateFactory) {
    return new BondTradingManager(runLoop, bondPricingSnapshotService, fixedIncomeInstrumentsService, settlementPricesService, tableState, columnsManager, tradeSession, orderEntryService, bondTradingStateFactory);
  }
}

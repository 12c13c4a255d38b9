/*
 * Builds PositionManager instances from one javax.inject Provider per constructor dependency.
 * get() asks each provider for a value at call time, except for three dependencies: the
 * order-chain sorter, the custom-group sorter and the columns manager. These are wrapped with
 * DoubleCheck.lazy, so each is created on first use and then cached for that instance. create()
 * only stores the providers. newInstance() builds a manager directly from values the caller
 * already holds.
 */
package tasty.ui.position;

import com.cylania.service.BondDetailsService;
import com.cylania.service.FixedIncomeInstrumentsService;
import com.cylania.service.QuoteService;
import com.cylania.service.SettlementPricesService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;

/**
 * Providers are stored instead of values, so dependencies are resolved again on each get() call.
 */
public final class PositionManager_Factory implements Factory<PositionManager> {
  private final Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  /**
   * The providers behind the Lazy parameters hold the plain type; get() wraps them instead of
   * calling them.
   */
  private final Provider<PositionTableSorterOrderChains> orderChainsSorterLazyProvider;

  private final Provider<PositionTableSorterCustomPositionGroups> customGroupsSorterLazyProvider;

  private final Provider<PositionTableState> tableStateProvider;

  private final Provider<PositionPaginatedColumnsManager> columnsManagerProvider;

  private final Provider<BondDetailsService> bondDetailsServiceProvider;

  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  private final Provider<BouleColumnTextBundleFactory> columnTextBundleFactoryProvider;

  private final Provider<PositionTableRowManagerFactory> rowManagerFactoryProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  private final Provider<PositionTableSorterCategoryGroupsFactory> categoryGroupsSorterFactoryProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<FixedIncomeInstrumentsService> fixedIncomeInstrumentsServiceProvider;

  private final Provider<SettlementPricesService> settlementPricesServiceProvider;

  /**
   * Parameters follow the PositionManager constructor order; nothing is resolved until get() runs.
   */
  public PositionManager_Factory(
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider,
      Provider<RunLoop> runLoopProvider, Provider<AppTwSession> appTwSessionProvider,
      Provider<PositionTableSorterOrderChains> orderChainsSorterLazyProvider,
      Provider<PositionTableSorterCustomPositionGroups> customGroupsSorterLazyProvider,
      Provider<PositionTableState> tableStateProvider,
      Provider<PositionPaginatedColumnsManager> columnsManagerProvider,
      Provider<BondDetailsService> bondDetailsServiceProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<BouleColumnTextBundleFactory> columnTextBundleFactoryProvider,
      Provider<PositionTableRowManagerFactory> rowManagerFactoryProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<PositionTableSorterCategoryGroupsFactory> categoryGroupsSorterFactoryProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<FixedIncomeInstrumentsService> fixedIncomeInstrumentsServiceProvider,
      Provider<SettlementPricesService> settlementPricesServiceProvider) {
    this.underlyingPositionEntriesMapManagerProvider = underlyingPositionEntriesMapManagerProvider;
    this.underlyingWorkingOrderStatusesManagerProvider =
        underlyingWorkingOrderStatusesManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.orderChainsSorterLazyProvider = orderChainsSorterLazyProvider;
    this.customGroupsSorterLazyProvider = customGroupsSorterLazyProvider;
    this.tableStateProvider = tableStateProvider;
    this.columnsManagerProvider = columnsManagerProvider;
    this.bondDetailsServiceProvider = bondDetailsServiceProvider;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.columnTextBundleFactoryProvider = columnTextBundleFactoryProvider;
    this.rowManagerFactoryProvider = rowManagerFactoryProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.categoryGroupsSorterFactoryProvider = categoryGroupsSorterFactoryProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.fixedIncomeInstrumentsServiceProvider = fixedIncomeInstrumentsServiceProvider;
    this.settlementPricesServiceProvider = settlementPricesServiceProvider;
  }

  /**
   * Each call builds a new PositionManager. New Lazy wrappers are created per call, so one
   * manager's cached sorters and columns manager are not shared with another.
   */
  @Override
  public PositionManager get() {
    return newInstance(
        underlyingPositionEntriesMapManagerProvider.get(),
        underlyingWorkingOrderStatusesManagerProvider.get(),
        runLoopProvider.get(),
        appTwSessionProvider.get(),
        DoubleCheck.lazy(orderChainsSorterLazyProvider),
        DoubleCheck.lazy(customGroupsSorterLazyProvider),
        tableStateProvider.get(),
        DoubleCheck.lazy(columnsManagerProvider),
        bondDetailsServiceProvider.get(),
        accountStatisticsUpdateManagerProvider.get(),
        columnTextBundleFactoryProvider.get(),
        rowManagerFactoryProvider.get(),
        selectedPositionsManagerProvider.get(),
        categoryGroupsSorterFactoryProvider.get(),
        quoteServiceProvider.get(),
        fixedIncomeInstrumentsServiceProvider.get(),
        settlementPricesServiceProvider.get());
  }

  /**
   * Stores the providers without touching them, so no dependency is created here.
   */
  public static PositionManager_Factory create(
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider,
      Provider<RunLoop> runLoopProvider, Provider<AppTwSession> twSessionProvider,
      Provider<PositionTableSorterOrderChains> orderChainSorterLazyProvider,
      Provider<PositionTableSorterCustomPositionGroups> customGroupSorterLazyProvider,
      Provider<PositionTableState> tableStateProvider,
      Provider<PositionPaginatedColumnsManager> columnsManagerProvider,
      Provider<BondDetailsService> bondDetailsServiceProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<BouleColumnTextBundleFactory> columnTextBundleFactoryProvider,
      Provider<PositionTableRowManagerFactory> rowManagerFactoryProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<PositionTableSorterCategoryGroupsFactory> categorySorterFactoryProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<FixedIncomeInstrumentsService> fixedIncomeInstrumentsServiceProvider,
      Provider<SettlementPricesService> settlementPricesServiceProvider) {
    return new PositionManager_Factory(
        underlyingPositionEntriesMapManagerProvider,
        underlyingWorkingOrderStatusesManagerProvider,
        runLoopProvider,
        twSessionProvider,
        orderChainSorterLazyProvider,
        customGroupSorterLazyProvider,
        tableStateProvider,
        columnsManagerProvider,
        bondDetailsServiceProvider,
        accountStatisticsUpdateManagerProvider,
        columnTextBundleFactoryProvider,
        rowManagerFactoryProvider,
        selectedPositionsManagerProvider,
        categorySorterFactoryProvider,
        quoteServiceProvider,
        fixedIncomeInstrumentsServiceProvider,
        settlementPricesServiceProvider);
  }

  /**
   * Passes plain values and the Lazy wrappers straight through, with no extra wrapping or caching.
   */
  public static PositionManager newInstance(
      UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager,
      UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager,
      RunLoop loop, AppTwSession twSession,
      Lazy<PositionTableSorterOrderChains> orderChainSorterLazy,
      Lazy<PositionTableSorterCustomPositionGroups> customGroupSorterLazy,
      PositionTableState tableState, Lazy<PositionPaginatedColumnsManager> columnsManager,
      BondDetailsService bondDetailsService,
      AccountStatisticsUpdateManager accountStatisticsUpdateManager,
      BouleColumnTextBundleFactory columnTextBundleFactory,
      PositionTableRowManagerFactory rowManagerFactory,
      SelectedPositionsManager selectedPositionsManager,
      PositionTableSorterCategoryGroupsFactory categorySorterFactory, QuoteService quoteService,
      FixedIncomeInstrumentsService fixedIncomeInstrumentsService,
      SettlementPricesService settlementPricesService) {
    // Every parameter type is distinct, so passing arguments in the wrong order would fail to
    // compile rather than silently swap dependencies.
    return new PositionManager(
        underlyingPositionEntriesMapManager,
        underlyingWorkingOrderStatusesManager,
        loop,
        twSession,
        orderChainSorterLazy,
        customGroupSorterLazy,
        tableState,
        columnsManager,
        bondDetailsService,
        accountStatisticsUpdateManager,
        columnTextBundleFactory,
        rowManagerFactory,
        selectedPositionsManager,
        categorySorterFactory,
        quoteService,
        fixedIncomeInstrumentsService,
        settlementPricesService);
  }
}

/*
 * Builds PositionTableSorterCategoryGroups by combining per-call arguments with injected
 * dependencies. The constructor stores providers for the account statistics manager, run loop and
 * row manager factory. get then pulls one value from each provider and passes everything to
 * newInstance, which calls the sorter's constructor in parameter order.
 */
package tasty.ui.position;

import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import java.util.function.Function;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.position.model.BasePositionRowEntry;

public final class PositionTableSorterCategoryGroups_Factory {
  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<PositionTableCategoryRowManagerFactory> rowManagerFactoryProvider;

  /**
   * Only the providers are stored here; no dependency is resolved until get is called.
   */
  public PositionTableSorterCategoryGroups_Factory(
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<PositionTableCategoryRowManagerFactory> rowManagerFactoryProvider) {
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.rowManagerFactoryProvider = rowManagerFactoryProvider;
  }

  public static PositionTableSorterCategoryGroups_Factory create(
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<PositionTableCategoryRowManagerFactory> rowManagerFactoryProvider) {
    return new PositionTableSorterCategoryGroups_Factory(accountStatisticsUpdateManagerProvider, runLoopProvider, rowManagerFactoryProvider);
  }

  /**
   * Argument order matches the sorter's constructor exactly: the three per-call values first, then
   * the three injected ones.
   */
  public static PositionTableSorterCategoryGroups newInstance(
      PositionTableSortManager sortManager, PositionTableSorter parent,
      Function<BasePositionRowEntry, String> categoryGetter,
      AccountStatisticsUpdateManager accountStatisticsUpdateManager, RunLoop runLoop,
      PositionTableCategoryRowManagerFactory rowManagerFactory) {
    return new PositionTableSorterCategoryGroups(sortManager, parent, categoryGetter, accountStatisticsUpdateManager, runLoop, rowManagerFactory);
  }

  public PositionTableSorterCategoryGroups get(PositionTableSortManager sortManager,
      PositionTableSorter parent,
      Function<BasePositionRowEntry, String> categoryGetter) {
    // Each call asks every provider again, so whether sorters share these dependencies depends on
    // the providers' scoping.
    return newInstance(sortManager, parent, categoryGetter, accountStatisticsUpdateManagerProvider.get(), runLoopProvider.get(), rowManagerFactoryProvider.get());
  }
}

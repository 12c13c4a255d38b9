/*
 * Dagger Factory that builds a PositionDetailManager from six providers. Construction and create
 * only store the providers; get resolves five of them on each call and wraps the columns manager
 * provider in DoubleCheck.lazy, so the columns manager is not built until the detail manager first
 * needs it. newInstance is the one place here that calls the detail manager's constructor, used
 * both by get and by callers holding resolved values.
 */
package tasty.ui.position;

import com.cylania.service.QuoteService;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class PositionDetailManager_Factory implements Factory {
  private final Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  /**
   * The detail manager's constructor asks for the selection manager named positionDetail; this
   * factory passes on whatever this provider returns.
   */
  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  /**
   * Plain Provider here; it becomes a Lazy only inside get.
   */
  private final Provider<PositionDetailPaginatedColumnsManager> columnsManagerProvider;

  public PositionDetailManager_Factory(
      Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<PositionDetailPaginatedColumnsManager> columnsManagerProvider) {
    this.positionEntriesMapManagerProvider = positionEntriesMapManagerProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.runLoopProvider = runLoopProvider;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.columnsManagerProvider = columnsManagerProvider;
  }

  /**
   * Returns a new detail manager on each call, each with its own Lazy wrapper, so caching of the
   * columns manager happens per detail manager.
   */
  @Override
  public PositionDetailManager get() {
    return newInstance(
        positionEntriesMapManagerProvider.get(),
        quoteServiceProvider.get(),
        runLoopProvider.get(),
        accountStatisticsUpdateManagerProvider.get(),
        selectedPositionsManagerProvider.get(),
        DoubleCheck.lazy(columnsManagerProvider));
  }

  /**
   * Only stores the providers, in the constructor's parameter order; nothing is resolved until
   * get.
   */
  public static PositionDetailManager_Factory create(Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider, Provider<QuoteService> quoteServiceProvider, Provider<RunLoop> runLoopProvider, Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider, Provider<SelectedPositionsManager> selectedPositionsManagerProvider, Provider<PositionDetailPaginatedColumnsManager> columnsManagerProvider) {
    return new PositionDetailManager_Factory(positionEntriesMapManagerProvider, quoteServiceProvider, runLoopProvider, accountStatisticsUpdateManagerProvider, selectedPositionsManagerProvider, columnsManagerProvider);
  }

  /**
   * For callers that already hold resolved values; the columns manager must still be passed as a
   * Lazy.
   */
  public static PositionDetailManager newInstance(
      UnderlyingPositionEntriesMapManager positionEntriesMapManager, QuoteService quoteService,
      RunLoop runLoop, AccountStatisticsUpdateManager accountStatisticsUpdateManager,
      SelectedPositionsManager selectedPositionsManager,
      Lazy<PositionDetailPaginatedColumnsManager> columnsManager) {
    return new PositionDetailManager(positionEntriesMapManager, quoteService, runLoop, accountStatisticsUpdateManager, selectedPositionsManager, columnsManager);
  }
}

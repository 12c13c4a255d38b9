/*
 * Supplies YearToDateTableManager instances to Dagger. get() resolves the run loop, the summary
 * manager and the session at once. The columns manager provider is wrapped in a Lazy instead, so
 * it is reached only through getColumnsManager(). create() wraps a given set of providers, and
 * newInstance() takes values that are already resolved, including a ready Lazy, and calls the
 * constructor.
 */
package tasty.ui.accounthistory;

import com.cylania.tw.net.AppTwSession;

import dagger.Lazy;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class YearToDateTableManager_Factory implements Factory<YearToDateTableManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<YearToDateSummaryManager> yearToDateSummaryManagerProvider;

  /**
   * Kept as a Provider because get() wraps it in a fresh Lazy for every table manager, so each
   * table manager asks this provider at most once.
   */
  private final Provider<YearToDatePaginatedColumnsManager> columnsManagerProvider;

  private final Provider<AppTwSession> twSessionProvider;

  public YearToDateTableManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<YearToDateSummaryManager> yearToDateSummaryManagerProvider,
      Provider<YearToDatePaginatedColumnsManager> columnsManagerProvider,
      Provider<AppTwSession> twSessionProvider) {
    this.runLoopProvider = runLoopProvider;
    this.yearToDateSummaryManagerProvider = yearToDateSummaryManagerProvider;
    this.columnsManagerProvider = columnsManagerProvider;
    this.twSessionProvider = twSessionProvider;
  }

  @Override
  public YearToDateTableManager get() {
    // DoubleCheck.lazy defers columnsManagerProvider.get() until the table manager asks for columns.
    return newInstance(runLoopProvider.get(), yearToDateSummaryManagerProvider.get(), DoubleCheck.lazy(columnsManagerProvider), twSessionProvider.get());
  }

  public static YearToDateTableManager_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<YearToDateSummaryManager> yearToDateSummaryManagerProvider,
      Provider<YearToDatePaginatedColumnsManager> columnsManagerProvider,
      Provider<AppTwSession> twSessionProvider) {
    return new YearToDateTableManager_Factory(runLoopProvider, yearToDateSummaryManagerProvider, columnsManagerProvider, twSessionProvider);
  }

  /**
   * Callers of this method must supply their own Lazy, and the constructor stores it without
   * calling get().
   */
  public static YearToDateTableManager newInstance(RunLoop run,
      YearToDateSummaryManager yearToDateSummaryManager,
      Lazy<YearToDatePaginatedColumnsManager> columnsManager, AppTwSession twSession) {
    return new YearToDateTableManager(run, yearToDateSummaryManager, columnsManager, twSession);
  }
}

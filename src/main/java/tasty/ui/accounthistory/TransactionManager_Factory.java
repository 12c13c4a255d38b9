/*
 * Builds TransactionManager instances for Dagger from one javax.inject Provider per constructor
 * dependency. get resolves the providers when it is called and passes the results to newInstance,
 * which calls the constructor directly. create only stores the nine providers in a new factory.
 * All three methods pass the dependencies by position, so their order must match the
 * TransactionManager constructor.
 */
package tasty.ui.accounthistory;

import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.TransactionService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.util.DoughLoggerFactory;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

public final class TransactionManager_Factory implements Factory<TransactionManager> {
  private final Provider<TransactionService> transactionServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider;

  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  /**
   * Unlike the other providers, this one is not called in get; it reaches the manager wrapped in a
   * Lazy.
   */
  private final Provider<TransactionPaginatedColumnsManager> columnsManagerProvider;

  private final Provider<AppTwSession> twSessionProvider;

  private final Provider<BouleColumnTextBundleFactory> columnTextBundleFactoryProvider;

  private final Provider<TransactionFilterState> transactionFilterStateProvider;

  public TransactionManager_Factory(
      Provider<TransactionService> transactionServiceProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TransactionPaginatedColumnsManager> columnsManagerProvider,
      Provider<AppTwSession> twSessionProvider,
      Provider<BouleColumnTextBundleFactory> columnTextBundleFactoryProvider,
      Provider<TransactionFilterState> transactionFilterStateProvider) {
    this.transactionServiceProvider = transactionServiceProvider;
    this.runLoopProvider = runLoopProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.selectedTransactionsManagerProvider = selectedTransactionsManagerProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.columnsManagerProvider = columnsManagerProvider;
    this.twSessionProvider = twSessionProvider;
    this.columnTextBundleFactoryProvider = columnTextBundleFactoryProvider;
    this.transactionFilterStateProvider = transactionFilterStateProvider;
  }

  /**
   * Each call builds a new TransactionManager. Whether its dependencies are shared depends on the
   * providers passed to create.
   */
  @Override
  public TransactionManager get() {
    // DoubleCheck.lazy defers the columns manager provider until getColumnsManager is first
    // called, and then caches that instance for this manager.
    return newInstance(
        transactionServiceProvider.get(),
        runLoopProvider.get(),
        tradeSessionProvider.get(),
        selectedTransactionsManagerProvider.get(),
        loggerFactoryProvider.get(),
        DoubleCheck.lazy(columnsManagerProvider),
        twSessionProvider.get(),
        columnTextBundleFactoryProvider.get(),
        transactionFilterStateProvider.get());
  }

  /**
   * Static entry point that builds the factory from providers without resolving any of them.
   */
  public static TransactionManager_Factory create(
      Provider<TransactionService> transactionServiceProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TransactionPaginatedColumnsManager> columnsManagerProvider,
      Provider<AppTwSession> twSessionProvider,
      Provider<BouleColumnTextBundleFactory> columnTextBundleFactoryProvider,
      Provider<TransactionFilterState> transactionFilterStateProvider) {
    return new TransactionManager_Factory(
        transactionServiceProvider,
        runLoopProvider,
        tradeSessionProvider,
        selectedTransactionsManagerProvider,
        loggerFactoryProvider,
        columnsManagerProvider,
        twSessionProvider,
        columnTextBundleFactoryProvider,
        transactionFilterStateProvider);
  }

  /**
   * Builds a manager from dependencies that are already resolved, bypassing the providers, in the
   * same order as the constructor.
   */
  public static TransactionManager newInstance(
      TransactionService transactionService,
      RunLoop runLoop,
      TradeSession tradeSession,
      SelectedTransactionsManager selectedTransactionsManager,
      DoughLoggerFactory loggerFactory,
      Lazy<TransactionPaginatedColumnsManager> columnsManager,
      AppTwSession twSession,
      BouleColumnTextBundleFactory columnTextBundleFactory,
      TransactionFilterState transactionFilterState) {
    return new TransactionManager(
        transactionService,
        runLoop,
        tradeSession,
        selectedTransactionsManager,
        loggerFactory,
        columnsManager,
        twSession,
        columnTextBundleFactory,
        transactionFilterState);
  }
}

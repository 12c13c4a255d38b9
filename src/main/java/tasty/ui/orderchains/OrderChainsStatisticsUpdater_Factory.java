/*
 * Builds OrderChainsStatisticsUpdater instances from four providers. Each get() asks every
 * provider for a value in constructor-parameter order and passes the results to newInstance, which
 * constructs a new updater. Because the updater's constructor registers with the
 * account-statistics manager, each instance built here needs its own tearDown.
 */
package tasty.ui.orderchains;

import com.cylania.service.QuoteService;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class OrderChainsStatisticsUpdater_Factory implements Factory<OrderChainsStatisticsUpdater> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get().
   */
  public OrderChainsStatisticsUpdater_Factory(Provider<RunLoop> runLoopProvider,
      Provider<QuoteService> quoteServiceProvider, Provider<TradeSession> tradeSessionProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
  }

  @Override
  public OrderChainsStatisticsUpdater get() {
    // A provider that throws stops construction before the updater registers any observer.
    return newInstance(runLoopProvider.get(), quoteServiceProvider.get(), tradeSessionProvider.get(), accountStatisticsUpdateManagerProvider.get());
  }

  public static OrderChainsStatisticsUpdater_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<QuoteService> quoteServiceProvider, Provider<TradeSession> tradeSessionProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider) {
    return new OrderChainsStatisticsUpdater_Factory(runLoopProvider, quoteServiceProvider, tradeSessionProvider, accountStatisticsUpdateManagerProvider);
  }

  /**
   * Lets callers build an updater from values they already hold; get() uses the same path.
   */
  public static OrderChainsStatisticsUpdater newInstance(RunLoop runLoop, QuoteService quoteService,
      TradeSession tradeSession, AccountStatisticsUpdateManager accountStatisticsUpdateManager) {
    return new OrderChainsStatisticsUpdater(runLoop, quoteService, tradeSession, accountStatisticsUpdateManager);
  }
}

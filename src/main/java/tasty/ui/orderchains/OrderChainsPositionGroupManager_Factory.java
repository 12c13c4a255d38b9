/*
 * Builds OrderChainsPositionGroupManager instances from eight dependency providers. The
 * constructor or the static create stores the providers. Each get() asks every provider for a
 * value in constructor-parameter order and passes the results to newInstance, which calls the
 * manager constructor. Each get() therefore constructs a new manager, while whether the
 * dependencies themselves are shared depends on the providers passed in. newInstance also lets a
 * caller build a manager from values it already holds.
 */
package tasty.ui.orderchains;

import com.cylania.trade.model.TradeSession;
import com.cylania.tw.orderchain.OrderChainService;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

/**
 * Holds only providers and never a built manager, so the factory keeps no manager between calls
 * and can be asked for any number of them.
 */
public final class OrderChainsPositionGroupManager_Factory implements Factory<OrderChainsPositionGroupManager> {
  /**
   * The eight provider fields are assigned once in the constructor and read only by get(). Their
   * order matches the manager constructor's parameters.
   */
  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<OrderChainService> orderChainServiceProvider;

  private final Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider;

  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  private final Provider<OrderChainsStatisticsUpdater> orderChainsStatisticsUpdaterProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  /**
   * Stores each provider without calling it, so no dependency is resolved until get() runs. A null
   * provider is not rejected here and would only surface as a NullPointerException inside get().
   */
  public OrderChainsPositionGroupManager_Factory(
      Provider<TradeSession> tradeSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<OrderChainService> orderChainServiceProvider,
      Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<OrderChainsStatisticsUpdater> orderChainsStatisticsUpdaterProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    this.tradeSessionProvider = tradeSessionProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.orderChainServiceProvider = orderChainServiceProvider;
    this.orderChainMessageHandlerProvider = orderChainMessageHandlerProvider;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.orderChainsStatisticsUpdaterProvider = orderChainsStatisticsUpdaterProvider;
    this.runLoopProvider = runLoopProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public OrderChainsPositionGroupManager get() {
    // Providers are called left to right in parameter order. If one throws, the later providers
    // are not asked and the manager constructor never runs.
    return newInstance(
        tradeSessionProvider.get(),
        selectedAccountsManagerProvider.get(),
        orderChainServiceProvider.get(),
        orderChainMessageHandlerProvider.get(),
        accountStatisticsUpdateManagerProvider.get(),
        orderChainsStatisticsUpdaterProvider.get(),
        runLoopProvider.get(),
        loggerFactoryProvider.get());
  }

  /**
   * Static route to the same constructor. The returned factory can be reused for repeated get()
   * calls.
   */
  public static OrderChainsPositionGroupManager_Factory create(
      Provider<TradeSession> tradeSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<OrderChainService> orderChainServiceProvider,
      Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<OrderChainsStatisticsUpdater> orderChainsStatisticsUpdaterProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    return new OrderChainsPositionGroupManager_Factory(
        tradeSessionProvider,
        selectedAccountsManagerProvider,
        orderChainServiceProvider,
        orderChainMessageHandlerProvider,
        accountStatisticsUpdateManagerProvider,
        orderChainsStatisticsUpdaterProvider,
        runLoopProvider,
        loggerFactoryProvider);
  }

  /**
   * get() also goes through this method, so building from providers and building from ready values
   * reach the manager constructor with the same argument order.
   */
  public static OrderChainsPositionGroupManager newInstance(
      TradeSession tradeSession, SelectedAccountsManager selectedAccountsManager,
      OrderChainService orderChainService,
      OrderChainMessageHandler orderChainMessageHandler,
      AccountStatisticsUpdateManager accountStatisticsUpdateManager,
      OrderChainsStatisticsUpdater orderChainsStatisticsUpdater, RunLoop runLoop,
      DoughLoggerFactory loggerFactory) {
    return new OrderChainsPositionGroupManager(
        tradeSession,
        selectedAccountsManager,
        orderChainService,
        orderChainMessageHandler,
        accountStatisticsUpdateManager,
        orderChainsStatisticsUpdater,
        runLoop,
        loggerFactory);
  }
}

/*
 * Builds OrderChainsTableManager instances from seven providers, one for each constructor
 * parameter. create and the constructor only store the providers. Each get() call asks every
 * provider for a value at that moment and hands the values to newInstance, which calls the
 * manager's constructor with the same arguments in the same order. Nothing is cached here, so each
 * get() makes a new manager. Each new manager in turn registers a stream delegate on the bus and
 * starts a pagination refresh. This is why callers that need a single shared table should hold on
 * to the result rather than calling get() again.
 */
package tasty.ui.orderchains;

import com.cylania.tw.orderchain.OrderChainService;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

public final class OrderChainsTableManager_Factory implements Factory<OrderChainsTableManager> {
  /**
   * The providers are held unresolved until get(), so dependencies are created or looked up only
   * when a manager is built.
   */
  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<OrderChainsStatisticsUpdater> orderChainsStatisticsUpdaterProvider;

  private final Provider<OrderChainService> orderChainServiceProvider;

  private final Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider;

  private final Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  public OrderChainsTableManager_Factory(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<OrderChainsStatisticsUpdater> orderChainsStatisticsUpdaterProvider,
      Provider<OrderChainService> orderChainServiceProvider,
      Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider,
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.orderChainsStatisticsUpdaterProvider = orderChainsStatisticsUpdaterProvider;
    this.orderChainServiceProvider = orderChainServiceProvider;
    this.orderChainMessageHandlerProvider = orderChainMessageHandlerProvider;
    this.bouleColumnTextBundleFactoryProvider = bouleColumnTextBundleFactoryProvider;
    this.runLoopProvider = runLoopProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public OrderChainsTableManager get() {
    // The arguments line up by position with the constructor's parameters: accounts, statistics,
    // service, message handler, text bundles, run loop, then logger.
    return newInstance(selectedAccountsManagerProvider.get(), orderChainsStatisticsUpdaterProvider.get(), orderChainServiceProvider.get(), orderChainMessageHandlerProvider.get(), bouleColumnTextBundleFactoryProvider.get(), runLoopProvider.get(), loggerFactoryProvider.get());
  }

  public static OrderChainsTableManager_Factory create(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<OrderChainsStatisticsUpdater> orderChainsStatisticsUpdaterProvider,
      Provider<OrderChainService> orderChainServiceProvider,
      Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider,
      Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    return new OrderChainsTableManager_Factory(selectedAccountsManagerProvider, orderChainsStatisticsUpdaterProvider, orderChainServiceProvider, orderChainMessageHandlerProvider, bouleColumnTextBundleFactoryProvider, runLoopProvider, loggerFactoryProvider);
  }

  /**
   * Lets callers that already hold the dependencies build a manager without wrapping them in
   * providers.
   */
  public static OrderChainsTableManager newInstance(SelectedAccountsManager accountsManager,
      OrderChainsStatisticsUpdater orderChainsStatisticsUpdater, OrderChainService orderChainService,
      OrderChainMessageHandler streamMessageDelegateBus,
      BouleColumnTextBundleFactory bouleColumnTextBundleFactory, RunLoop runLoop,
      DoughLoggerFactory loggerFactory) {
    return new OrderChainsTableManager(accountsManager, orderChainsStatisticsUpdater, orderChainService, streamMessageDelegateBus, bouleColumnTextBundleFactory, runLoop, loggerFactory);
  }
}

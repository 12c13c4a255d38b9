/*
 * Builds ActiveTraderLadderManager objects from one caller-supplied ActiveTraderManager plus a run
 * loop, trade session, working-order-status manager and order-book service taken from injected
 * providers. create wraps the providers into a factory. get resolves each provider at call time
 * and hands the values to newInstance, which calls the constructor directly. Because the providers
 * are resolved inside get rather than in the constructor, whether managers share these services
 * depends on how the providers themselves are scoped.
 */
package tasty.ui.activetrader;

import com.cylania.service.OrderBookService;
import com.cylania.trade.model.TradeSession;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;

public final class ActiveTraderLadderManager_Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;

  private final Provider<OrderBookService> orderBookServiceProvider;

  /**
   * Only stores the providers; nothing is resolved or built until get is called.
   */
  public ActiveTraderLadderManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider,
      Provider<OrderBookService> orderBookServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.underlyingWorkingOrderStatusesManagerProvider = underlyingWorkingOrderStatusesManagerProvider;
    this.orderBookServiceProvider = orderBookServiceProvider;
  }

  /**
   * Resolves all four providers again on every call, so two calls give two distinct ladder
   * managers, each tied to the manager passed in.
   */
  public ActiveTraderLadderManager get(ActiveTraderManager activeTraderManager) {
    return newInstance(activeTraderManager, runLoopProvider.get(), tradeSessionProvider.get(), underlyingWorkingOrderStatusesManagerProvider.get(), orderBookServiceProvider.get());
  }

  public static ActiveTraderLadderManager_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider,
      Provider<OrderBookService> orderBookServiceProvider) {
    return new ActiveTraderLadderManager_Factory(runLoopProvider, tradeSessionProvider, underlyingWorkingOrderStatusesManagerProvider, orderBookServiceProvider);
  }

  /**
   * Takes already-resolved dependencies and bypasses the providers entirely; it performs no checks
   * on its arguments before constructing.
   */
  public static ActiveTraderLadderManager newInstance(ActiveTraderManager activeTraderManager,
      RunLoop runLoop, TradeSession tradeSession,
      UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager,
      OrderBookService orderBookService) {
    return new ActiveTraderLadderManager(activeTraderManager, runLoop, tradeSession, underlyingWorkingOrderStatusesManager, orderBookService);
  }
}

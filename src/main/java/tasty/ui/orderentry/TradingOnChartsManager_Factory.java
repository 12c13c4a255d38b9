/*
 * Builds TradingOnChartsManager from six providers, one per constructor argument. create() only
 * wraps the providers, while get() asks each provider for a value on every call and passes them to
 * newInstance in constructor order. Whether managers or their dependencies are shared depends on
 * the providers supplied, not on this class.
 */
package tasty.ui.orderentry;

import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.UnderlyingFilledOrderStatusesManager;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.orderstatus.WarningCancelOrderService;

public final class TradingOnChartsManager_Factory implements Factory<TradingOnChartsManager> {
  /**
   * Providers are stored, not called, so dependencies are resolved only when get() runs.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider;

  private final Provider<UnderlyingFilledOrderStatusesManager> filledOrderStatusesManagerProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<WarningCancelOrderService> warningCancelOrderServiceProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  public TradingOnChartsManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<UnderlyingFilledOrderStatusesManager> filledOrderStatusesManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<WarningCancelOrderService> warningCancelOrderServiceProvider,
      Provider<OrderEntryService> orderEntryServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.orderStatusesManagerProvider = orderStatusesManagerProvider;
    this.filledOrderStatusesManagerProvider = filledOrderStatusesManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.warningCancelOrderServiceProvider = warningCancelOrderServiceProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
  }

  /**
   * Each call constructs a new manager from whatever the providers return at that moment.
   */
  @Override
  public TradingOnChartsManager get() {
    return newInstance(
        runLoopProvider.get(), orderStatusesManagerProvider.get(), filledOrderStatusesManagerProvider.get(), tradeSessionProvider.get(), warningCancelOrderServiceProvider.get(), orderEntryServiceProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the same six providers in the same order.
   */
  public static TradingOnChartsManager_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> orderStatusesManagerProvider,
      Provider<UnderlyingFilledOrderStatusesManager> filledOrderStatusesManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<WarningCancelOrderService> warningCancelOrderServiceProvider,
      Provider<OrderEntryService> orderEntryServiceProvider) {
    return new TradingOnChartsManager_Factory(
        runLoopProvider, orderStatusesManagerProvider, filledOrderStatusesManagerProvider, tradeSessionProvider, warningCancelOrderServiceProvider, orderEntryServiceProvider);
  }

  /**
   * Arguments are forwarded positionally, so their order must match the manager's constructor.
   */
  public static TradingOnChartsManager newInstance(
      RunLoop runLoop,
      UnderlyingWorkingOrderStatusesManager orderStatusesManager,
      UnderlyingFilledOrderStatusesManager filledOrderStatusesManager,
      TradeSession tradeSession,
      WarningCancelOrderService warningCancelOrderService,
      OrderEntryService orderEntryService) {
    return new TradingOnChartsManager(
        runLoop, orderStatusesManager, filledOrderStatusesManager, tradeSession, warningCancelOrderService, orderEntryService);
  }
}

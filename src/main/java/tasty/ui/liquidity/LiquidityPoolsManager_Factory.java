/*
 * Creates LiquidityPoolsManager for Dagger. One Provider is held for each constructor parameter.
 * Every get call pulls a value from each provider and passes them, in constructor order, to
 * newInstance, which calls the constructor directly. Any caching or reuse of the resulting manager
 * is left to whoever calls get, since get itself keeps no instance.
 */
package tasty.ui.liquidity;

import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.WarningCancelOrderService;

/**
 * Implements Dagger's Factory interface, so it can stand in wherever a Provider of
 * LiquidityPoolsManager is expected.
 */
public final class LiquidityPoolsManager_Factory implements Factory<LiquidityPoolsManager> {
  /**
   * The fields mirror the constructor parameters one to one; the order of the arguments passed in
   * get must keep matching that constructor.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<WarningCancelOrderService> warningCancelOrderServiceProvider;

  private final Provider<LiquidityTradingState> tradingStateProvider;

  private final Provider<LiquidityPoolsRowManager> rowManagerProvider;

  private final Provider<LiquidityPoolsTableState> tableStateProvider;

  public LiquidityPoolsManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<WarningCancelOrderService> warningCancelOrderServiceProvider,
      Provider<LiquidityTradingState> tradingStateProvider,
      Provider<LiquidityPoolsRowManager> rowManagerProvider,
      Provider<LiquidityPoolsTableState> tableStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.warningCancelOrderServiceProvider = warningCancelOrderServiceProvider;
    this.tradingStateProvider = tradingStateProvider;
    this.rowManagerProvider = rowManagerProvider;
    this.tableStateProvider = tableStateProvider;
  }

  /**
   * Builds a new manager on every call. Each provider is asked for its value at that moment, so a
   * provider that supplies new objects gives each manager its own dependencies.
   */
  @Override
  public LiquidityPoolsManager get() {
    return newInstance(runLoopProvider.get(), tradeSessionProvider.get(), orderEntryServiceProvider.get(), selectedSecurityManagerProvider.get(), warningCancelOrderServiceProvider.get(), tradingStateProvider.get(), rowManagerProvider.get(), tableStateProvider.get());
  }

  /**
   * Static entry point for wiring the factory; it only forwards the providers to the constructor,
   * in the same order.
   */
  public static LiquidityPoolsManager_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<WarningCancelOrderService> warningCancelOrderServiceProvider,
      Provider<LiquidityTradingState> tradingStateProvider,
      Provider<LiquidityPoolsRowManager> rowManagerProvider,
      Provider<LiquidityPoolsTableState> tableStateProvider) {
    return new LiquidityPoolsManager_Factory(runLoopProvider, tradeSessionProvider, orderEntryServiceProvider, selectedSecurityManagerProvider, warningCancelOrderServiceProvider, tradingStateProvider, rowManagerProvider, tableStateProvider);
  }

  /**
   * Passes already-resolved dependencies straight to the constructor. The constructor schedules
   * the overlay update and registers the selection listener at that point, so calling this has
   * those effects at once.
   */
  public static LiquidityPoolsManager newInstance(RunLoop loop, TradeSession tradeSession,
      OrderEntryService orderEntryService, SelectedSecurityManager selectedSecurityManager,
      WarningCancelOrderService warningCancelOrderService, LiquidityTradingState tradingState,
      LiquidityPoolsRowManager liquidityPoolsRowManager, LiquidityPoolsTableState tableState) {
    return new LiquidityPoolsManager(loop, tradeSession, orderEntryService, selectedSecurityManager, warningCancelOrderService, tradingState, liquidityPoolsRowManager, tableState);
  }
}

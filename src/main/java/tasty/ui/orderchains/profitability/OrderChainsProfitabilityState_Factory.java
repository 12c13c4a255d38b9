/*
 * Builds OrderChainsProfitabilityState objects for Dagger from seven providers, one for each
 * constructor dependency. The constructor stores the providers and does not read them. get()
 * resolves each provider in constructor order and passes the results to the static newInstance.
 * create() wraps a set of providers in a new factory, and newInstance() builds a state directly
 * from objects that are already resolved.
 */
package tasty.ui.orderchains.profitability;

import com.cylania.trade.model.TradeSession;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderchains.OrderChainsPositionGroupManager;

/**
 * Every call to get() yields a new state, because newInstance always calls the constructor, so
 * reusing one instance has to happen outside this class.
 */
public final class OrderChainsProfitabilityState_Factory implements Factory<OrderChainsProfitabilityState> {
  /**
   * Each provider stays unresolved until a state is requested, so none of the seven dependencies
   * is created when the factory is built.
   */
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  private final Provider<OrderChainsPositionGroupManager> orderChainsPositionGroupManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderChainsProfitabilityCalculator> orderChainsProfitabilityCalculatorProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  /**
   * Only assigns fields. A provider that would fail is not called here, so the failure shows up on
   * get(), not at construction.
   */
  public OrderChainsProfitabilityState_Factory(
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<OrderChainsPositionGroupManager> orderChainsPositionGroupManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<OrderChainsProfitabilityCalculator> orderChainsProfitabilityCalculatorProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider) {
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    this.orderChainsPositionGroupManagerProvider = orderChainsPositionGroupManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.orderChainsProfitabilityCalculatorProvider = orderChainsProfitabilityCalculatorProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
  }

  @Override
  public OrderChainsProfitabilityState get() {
    // Arguments are evaluated left to right, so the structure tracker's provider runs first and
    // the order entry manager's runs last. If one provider throws, the providers after it are not
    // called and no state is built.
    return newInstance(
        structureChangedTrackerProvider.get(),
        marketChangedTrackerProvider.get(),
        orderChainsPositionGroupManagerProvider.get(),
        runLoopProvider.get(),
        orderChainsProfitabilityCalculatorProvider.get(),
        tradeSessionProvider.get(),
        orderEntryManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static OrderChainsProfitabilityState_Factory create(
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<OrderChainsPositionGroupManager> orderChainsPositionGroupManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<OrderChainsProfitabilityCalculator> orderChainsProfitabilityCalculatorProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider) {
    return new OrderChainsProfitabilityState_Factory(
        structureChangedTrackerProvider,
        marketChangedTrackerProvider,
        orderChainsPositionGroupManagerProvider,
        runLoopProvider,
        orderChainsProfitabilityCalculatorProvider,
        tradeSessionProvider,
        orderEntryManagerProvider);
  }

  /**
   * All seven parameter types differ, so passing them in the wrong order fails to compile instead
   * of silently swapping dependencies.
   */
  public static OrderChainsProfitabilityState newInstance(
      StructureChangedTracker structureChangedTracker,
      MarketChangedTracker marketChangedTracker,
      OrderChainsPositionGroupManager orderChainsPositionGroupManager,
      RunLoop runLoop,
      OrderChainsProfitabilityCalculator orderChainsProfitabilityCalculator,
      TradeSession tradeSession,
      OrderEntryManager orderEntryManager) {
    return new OrderChainsProfitabilityState(
        structureChangedTracker,
        marketChangedTracker,
        orderChainsPositionGroupManager,
        runLoop,
        orderChainsProfitabilityCalculator,
        tradeSession,
        orderEntryManager);
  }
}

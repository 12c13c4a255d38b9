/*
 * Supplies OrderEntryStatisticsState objects to Dagger from nine injected Providers. create only
 * stores the providers. get resolves each one at call time and passes the results to newInstance,
 * which always calls the OrderEntryStatisticsState constructor. That constructor subscribes the
 * new object to both trackers and to OrderEntryManager and schedules a first update, so every
 * object produced here starts listening and recalculating as soon as it is built.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.pop.PopService;
import com.cylania.pricing.ExtrinsicValueService;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.BetaQuoteManager;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class OrderEntryStatisticsState_Factory implements Factory {
  /**
   * Providers are held unresolved, so each dependency is looked up only when get builds an object.
   */
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<MarketChangedTracker> marketChangeTrackerProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<ProfitabilityService> profitabilityServiceProvider;

  private final Provider<PopService> popServiceProvider;

  private final Provider<ExtrinsicValueService> extrinsicValueServiceProvider;

  private final Provider<BetaQuoteManager> betaQuoteManagerProvider;

  /**
   * The OrderEntryManager that is resolved from here supplies the current order entry that the
   * built object follows and recomputes for.
   */
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  /**
   * Only stores the providers; nothing is resolved here.
   */
  public OrderEntryStatisticsState_Factory(
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangeTrackerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<ProfitabilityService> profitabilityServiceProvider,
      Provider<PopService> popServiceProvider,
      Provider<ExtrinsicValueService> extrinsicValueServiceProvider,
      Provider<BetaQuoteManager> betaQuoteManagerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider) {
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.marketChangeTrackerProvider = marketChangeTrackerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.runLoopProvider = runLoopProvider;
    this.profitabilityServiceProvider = profitabilityServiceProvider;
    this.popServiceProvider = popServiceProvider;
    this.extrinsicValueServiceProvider = extrinsicValueServiceProvider;
    this.betaQuoteManagerProvider = betaQuoteManagerProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
  }

  /**
   * Calls every provider once per invocation, in constructor parameter order with the structure
   * tracker first. Repeated calls therefore yield separate objects, and each one registers its own
   * observers on the trackers and the manager.
   */
  @Override
  public OrderEntryStatisticsState get() {
    return newInstance(
        structureChangedTrackerProvider.get(),
        marketChangeTrackerProvider.get(),
        tradeSessionProvider.get(),
        runLoopProvider.get(),
        profitabilityServiceProvider.get(),
        popServiceProvider.get(),
        extrinsicValueServiceProvider.get(),
        betaQuoteManagerProvider.get(),
        orderEntryManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; the providers are kept as given and first
   * used by get.
   */
  public static OrderEntryStatisticsState_Factory create(
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangeTrackerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<ProfitabilityService> profitabilityServiceProvider,
      Provider<PopService> popServiceProvider,
      Provider<ExtrinsicValueService> extrinsicValueServiceProvider,
      Provider<BetaQuoteManager> betaQuoteManagerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider) {
    return new OrderEntryStatisticsState_Factory(
        structureChangedTrackerProvider,
        marketChangeTrackerProvider,
        tradeSessionProvider,
        runLoopProvider,
        profitabilityServiceProvider,
        popServiceProvider,
        extrinsicValueServiceProvider,
        betaQuoteManagerProvider,
        orderEntryManagerProvider);
  }

  /**
   * Builds an object directly from ready dependencies. The argument order matches the
   * OrderEntryStatisticsState constructor, which takes the structure tracker before the market
   * tracker, the reverse of OrderEntryPricingState's order.
   */
  public static OrderEntryStatisticsState newInstance(
      StructureChangedTracker structureChangedTracker,
      MarketChangedTracker marketChangeTracker,
      TradeSession tradeSession,
      RunLoop runLoop,
      ProfitabilityService profitabilityService,
      PopService popService,
      ExtrinsicValueService extrinsicValueService,
      BetaQuoteManager betaQuoteManager,
      OrderEntryManager orderEntryManager) {
    return new OrderEntryStatisticsState(
        structureChangedTracker,
        marketChangeTracker,
        tradeSession,
        runLoop,
        profitabilityService,
        popService,
        extrinsicValueService,
        betaQuoteManager,
        orderEntryManager);
  }
}

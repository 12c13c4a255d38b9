package com.cylania.tw.amargination;

import com.cylania.trade.model.TradeSession;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

/**
 * The factory class capable of constructing {@link TwAmarginationDryRunManager} instances.
 */
public final class TwAmarginationDryRunManager_Factory implements Factory<TwAmarginationDryRunManager> {
  private final Provider<TwAmarginationService> amarginationServiceProvider;
  private final Provider<TradeSession> tradeSessionProvider;
  private final Provider<OrderEntryManager> orderEntryManagerProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;
  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;
  /**
   * Default constructor.
   *
   * @param amarginationServiceProvider Injection parameter.
   * @param tradeSessionProvider Injection parameter.
   * @param orderEntryManagerProvider Injection parameter.
   * @param runLoopProvider Injection parameter.
   * @param structureChangedTrackerProvider Injection parameter.
   * @param marketChangedTrackerProvider Injection parameter.
   * @param orderEntryPricingStateProvider Injection parameter.
   */
  public TwAmarginationDryRunManager_Factory(
      Provider<TwAmarginationService> amarginationServiceProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider) {
    // Providers are stored, not resolved, so nothing is built until get() is called.
    this.amarginationServiceProvider = amarginationServiceProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
  }

  /**
   * Each call builds a fresh manager; this factory does no caching of its own.
   */
  @Override
  public TwAmarginationDryRunManager get() {
    // The order entry manager is wrapped with DoubleCheck.lazy rather than resolved here, so the
    // manager is built at most once and only when first used; every other dependency is resolved
    // on each get().
    return newInstance(amarginationServiceProvider.get(), tradeSessionProvider.get(), DoubleCheck.lazy(orderEntryManagerProvider), runLoopProvider.get(), structureChangedTrackerProvider.get(), marketChangedTrackerProvider.get(), orderEntryPricingStateProvider.get());
  }

  /**
   * Create a new factory.
   *
   * @param amarginationServiceProvider Injection parameter.
   * @param tradeSessionProvider Injection parameter.
   * @param orderEntryManagerProvider Injection parameter.
   * @param runLoopProvider Injection parameter.
   * @param structureChangedTrackerProvider Injection parameter.
   * @param marketChangedTrackerProvider Injection parameter.
   * @param orderEntryPricingStateProvider Injection parameter.
   * @return a new factory.
   */
  public static TwAmarginationDryRunManager_Factory create(
      Provider<TwAmarginationService> amarginationServiceProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider) {
    // Static entry point used by the component in place of calling the constructor directly.
    return new TwAmarginationDryRunManager_Factory(amarginationServiceProvider, tradeSessionProvider, orderEntryManagerProvider, runLoopProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryPricingStateProvider);
  }

  /**
   * Construct an appropriate instance.
   *
   * @param amarginationService Injected instance parameter.
   * @param tradeSession Injected instance parameter.
   * @param orderEntryManager Injected instance parameter.
   * @param runLoop Injected instance parameter.
   * @param structureChangedTracker Injected instance parameter.
   * @param marketChangedTracker Injected instance parameter.
   * @param orderEntryPricingState Injected instance parameter.
   * @return an appropriate instance.
   */
  public static TwAmarginationDryRunManager newInstance(TwAmarginationService amarginationService,
      TradeSession tradeSession, Lazy<OrderEntryManager> orderEntryManager, RunLoop runLoop,
      StructureChangedTracker structureChangedTracker, MarketChangedTracker marketChangedTracker,
      OrderEntryPricingState orderEntryPricingState) {
    // Takes a Lazy for the order entry manager, so callers bypassing the provider path must supply
    // their own Lazy.
    return new TwAmarginationDryRunManager(amarginationService, tradeSession, orderEntryManager, runLoop, structureChangedTracker, marketChangedTracker, orderEntryPricingState);
  }
}

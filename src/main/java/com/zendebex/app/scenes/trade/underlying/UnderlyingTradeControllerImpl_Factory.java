/*
 * Supplies UnderlyingTradeControllerImpl objects built from eight dependencies: a
 * FuturesRollEntryManager, an OrderEntryManager, a TradeSession, a RunLoop, both coordinators, a
 * PlatformConfigurationManager and an AnalyticsManager. The constructor and create only store the
 * providers, and nothing is resolved until get runs. get then reads every provider once and passes
 * the values to newInstance, which calls the controller constructor in the same order.
 */
package com.zendebex.app.scenes.trade.underlying;

import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.zendebex.app.scenes.home.HomeCoordinator;
import com.zendebex.app.scenes.trade.TradeCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.runloop.RunLoop;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;

/**
 * Each field holds one provider, in the same order as the constructor parameters. Adding a
 * dependency therefore means a new field, a new parameter in both the constructor and create, and
 * a new argument in get and newInstance.
 */
public final class UnderlyingTradeControllerImpl_Factory implements Factory {
  private final Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;

  private final Provider<TradeCoordinator> tradeCoordinatorProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  private final Provider<PlatformConfigurationManager> configurationManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public UnderlyingTradeControllerImpl_Factory(
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider,
      Provider<TradeCoordinator> tradeCoordinatorProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider, Provider<RunLoop> runLoopProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.futuresRollEntryManagerProvider = futuresRollEntryManagerProvider;
    this.tradeCoordinatorProvider = tradeCoordinatorProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Providers are read left to right in argument order. If one throws, the providers after it are
   * not read and no controller is built. Each call builds a new controller, but whether
   * controllers share dependencies depends on how each provider is bound.
   */
  @Override
  public UnderlyingTradeControllerImpl get() {
    return newInstance(futuresRollEntryManagerProvider.get(), tradeCoordinatorProvider.get(), orderEntryManagerProvider.get(), runLoopProvider.get(), tradeSessionProvider.get(), homeCoordinatorProvider.get(), configurationManagerProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * A static alias for the constructor, taking the providers in the same order.
   */
  public static UnderlyingTradeControllerImpl_Factory create(
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider,
      Provider<TradeCoordinator> tradeCoordinatorProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider, Provider<RunLoop> runLoopProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new UnderlyingTradeControllerImpl_Factory(futuresRollEntryManagerProvider, tradeCoordinatorProvider, orderEntryManagerProvider, runLoopProvider, tradeSessionProvider, homeCoordinatorProvider, configurationManagerProvider, analyticsManagerProvider);
  }

  /**
   * Arguments are matched to the constructor by position, so this order must stay aligned with the
   * constructor's parameter list.
   */
  public static UnderlyingTradeControllerImpl newInstance(
      FuturesRollEntryManager futuresRollEntryManager, TradeCoordinator tradeCoordinator,
      OrderEntryManager orderEntryManager, RunLoop runLoop, TradeSession tradeSession,
      HomeCoordinator homeCoordinator, PlatformConfigurationManager configurationManager,
      AnalyticsManager analyticsManager) {
    return new UnderlyingTradeControllerImpl(futuresRollEntryManager, tradeCoordinator, orderEntryManager, runLoop, tradeSession, homeCoordinator, configurationManager, analyticsManager);
  }
}

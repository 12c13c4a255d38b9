/*
 * Creates PositionsContentControllerImpl objects by resolving five dependencies, including both
 * the positions and home coordinators, from Providers. get() asks each provider in turn and hands
 * the results to newInstance, which holds the single constructor call in this class, so the
 * argument order there must match the constructor's parameters.
 */
package com.zendebex.app.scenes.positions.content;

import com.zendebex.app.scenes.home.HomeCoordinator;
import com.zendebex.app.scenes.positions.PositionsCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.trade.TradeViewTransitionHelper;
import tasty.ui.orderchains.OrderChainsTableManager;
import tasty.ui.position.PositionManager;

public final class PositionsContentControllerImpl_Factory implements Factory {
  private final Provider<OrderChainsTableManager> orderChainsTableManagerProvider;

  private final Provider<PositionsCoordinator> positionsCoordinatorProvider;

  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  /**
   * Stores the providers without calling them, so building the factory resolves nothing until
   * get() runs.
   */
  public PositionsContentControllerImpl_Factory(
      Provider<OrderChainsTableManager> orderChainsTableManagerProvider,
      Provider<PositionsCoordinator> positionsCoordinatorProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider) {
    this.orderChainsTableManagerProvider = orderChainsTableManagerProvider;
    this.positionsCoordinatorProvider = positionsCoordinatorProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.tradeViewTransitionHelperProvider = tradeViewTransitionHelperProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
  }

  @Override
  public PositionsContentControllerImpl get() {
    // Each call yields a new controller with its dependencies fetched again; because arguments are
    // evaluated left to right, a failure in the position manager provider stops before the
    // transition helper and home coordinator providers are asked.
    return newInstance(orderChainsTableManagerProvider.get(), positionsCoordinatorProvider.get(), positionManagerProvider.get(), tradeViewTransitionHelperProvider.get(), homeCoordinatorProvider.get());
  }

  public static PositionsContentControllerImpl_Factory create(
      Provider<OrderChainsTableManager> orderChainsTableManagerProvider,
      Provider<PositionsCoordinator> positionsCoordinatorProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider) {
    return new PositionsContentControllerImpl_Factory(orderChainsTableManagerProvider, positionsCoordinatorProvider, positionManagerProvider, tradeViewTransitionHelperProvider, homeCoordinatorProvider);
  }

  /**
   * Accepts resolved dependencies directly for callers that already hold them; nothing is checked
   * here, so a null goes straight to the constructor.
   */
  public static PositionsContentControllerImpl newInstance(
      OrderChainsTableManager orderChainsTableManager,
      PositionsCoordinator positionsCoordinator, PositionManager positionManager,
      TradeViewTransitionHelper tradeViewTransitionHelper, HomeCoordinator homeCoordinator) {
    return new PositionsContentControllerImpl(orderChainsTableManager, positionsCoordinator, positionManager, tradeViewTransitionHelper, homeCoordinator);
  }
}

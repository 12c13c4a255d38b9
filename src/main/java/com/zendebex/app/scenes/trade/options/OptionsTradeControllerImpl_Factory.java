/*
 * Builds OptionsTradeControllerImpl objects from a Provider of OptionsTableController and a
 * Provider of TradeCoordinator. The constructor and create() just hold the two providers. get()
 * resolves both at call time and passes them to newInstance(), where the controller is
 * constructed. newInstance() can also be called directly when both values are already at hand.
 */
package com.zendebex.app.scenes.trade.options;

import com.zendebex.app.scenes.trade.TradeCoordinator;
import com.zendebex.app.scenes.trade.options.table.OptionsTableController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptionsTradeControllerImpl_Factory implements Factory<OptionsTradeControllerImpl> {
  private final Provider<OptionsTableController> optionsTableControllerProvider;

  private final Provider<TradeCoordinator> tradeCoordinatorProvider;

  public OptionsTradeControllerImpl_Factory(
      Provider<OptionsTableController> optionsTableControllerProvider,
      Provider<TradeCoordinator> tradeCoordinatorProvider) {
    this.optionsTableControllerProvider = optionsTableControllerProvider;
    this.tradeCoordinatorProvider = tradeCoordinatorProvider;
  }

  @Override
  public OptionsTradeControllerImpl get() {
    // Returns a new controller each time, with the table controller first and the coordinator
    // second to match the constructor.
    return newInstance(optionsTableControllerProvider.get(), tradeCoordinatorProvider.get());
  }

  public static OptionsTradeControllerImpl_Factory create(
      Provider<OptionsTableController> optionsTableControllerProvider,
      Provider<TradeCoordinator> tradeCoordinatorProvider) {
    return new OptionsTradeControllerImpl_Factory(optionsTableControllerProvider, tradeCoordinatorProvider);
  }

  public static OptionsTradeControllerImpl newInstance(
      OptionsTableController optionsTableController, TradeCoordinator tradeCoordinator) {
    return new OptionsTradeControllerImpl(optionsTableController, tradeCoordinator);
  }
}

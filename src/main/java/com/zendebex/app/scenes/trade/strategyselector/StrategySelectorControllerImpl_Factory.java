/*
 * Supplies StrategySelectorControllerImpl objects. create stores two providers, get pulls a
 * TradeCoordinator and an OrderEntryOptionChainState from them, and newInstance passes both to the
 * constructor. With the static newInstance, code that already holds both values can build a
 * controller without any providers.
 */
package com.zendebex.app.scenes.trade.strategyselector;

import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.zendebex.app.scenes.trade.TradeCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategySelectorControllerImpl_Factory implements Factory {
  private final Provider<TradeCoordinator> tradeCoordinatorProvider;

  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

  public StrategySelectorControllerImpl_Factory(Provider<TradeCoordinator> tradeCoordinatorProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider) {
    this.tradeCoordinatorProvider = tradeCoordinatorProvider;
    this.optionChainStateProvider = optionChainStateProvider;
  }

  /**
   * Both providers are asked again on every call. Whether two controllers share a coordinator or
   * chain state depends on how those providers are bound.
   */
  @Override
  public StrategySelectorControllerImpl get() {
    return newInstance(tradeCoordinatorProvider.get(), optionChainStateProvider.get());
  }

  public static StrategySelectorControllerImpl_Factory create(
      Provider<TradeCoordinator> tradeCoordinatorProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider) {
    return new StrategySelectorControllerImpl_Factory(tradeCoordinatorProvider, optionChainStateProvider);
  }

  public static StrategySelectorControllerImpl newInstance(TradeCoordinator tradeCoordinator,
      OrderEntryOptionChainState optionChainState) {
    return new StrategySelectorControllerImpl(tradeCoordinator, optionChainState);
  }
}

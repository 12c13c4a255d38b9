/*
 * Fills the controller and tradeCoordinator fields of a StrategySelectorFragment that already
 * exists; it does not construct the fragment. Each static inject method writes one field, and a
 * caller that already holds a value can call it directly.
 */
package com.zendebex.app.scenes.trade.strategyselector;

import com.zendebex.app.scenes.trade.TradeCoordinator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategySelectorFragment_MembersInjector implements MembersInjector<StrategySelectorFragment> {
  private final Provider<StrategySelectorController> controllerProvider;

  private final Provider<TradeCoordinator> tradeCoordinatorProvider;

  public StrategySelectorFragment_MembersInjector(
      Provider<StrategySelectorController> controllerProvider,
      Provider<TradeCoordinator> tradeCoordinatorProvider) {
    this.controllerProvider = controllerProvider;
    this.tradeCoordinatorProvider = tradeCoordinatorProvider;
  }

  public static MembersInjector<StrategySelectorFragment> create(
      Provider<StrategySelectorController> controllerProvider,
      Provider<TradeCoordinator> tradeCoordinatorProvider) {
    return new StrategySelectorFragment_MembersInjector(controllerProvider, tradeCoordinatorProvider);
  }

  /**
   * Sets the controller first, then the coordinator. Each provider is read once per call, so
   * injecting the same fragment twice replaces both fields.
   */
  @Override
  public void injectMembers(StrategySelectorFragment instance) {
    injectController(instance, controllerProvider.get());
    injectTradeCoordinator(instance, tradeCoordinatorProvider.get());
  }

  /**
   * Writes the field directly, which compiles only because the field is visible from this package
   * and is not private.
   */
  public static void injectController(StrategySelectorFragment instance,
      StrategySelectorController controller) {
    instance.controller = controller;
  }

  public static void injectTradeCoordinator(StrategySelectorFragment instance,
      TradeCoordinator tradeCoordinator) {
    instance.tradeCoordinator = tradeCoordinator;
  }
}

/*
 * Fills the controller field of an UnderlyingTradeFragment that already exists, using a value from
 * the injected provider. injectMembers does this through the static injectController, which a
 * caller holding a controller can also use directly.
 */
package com.zendebex.app.scenes.trade.underlying;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnderlyingTradeFragment_MembersInjector implements MembersInjector<UnderlyingTradeFragment> {
  private final Provider<UnderlyingTradeController> controllerProvider;

  public UnderlyingTradeFragment_MembersInjector(
      Provider<UnderlyingTradeController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<UnderlyingTradeFragment> create(
      Provider<UnderlyingTradeController> controllerProvider) {
    return new UnderlyingTradeFragment_MembersInjector(controllerProvider);
  }

  @Override
  public void injectMembers(UnderlyingTradeFragment instance) {
    injectController(instance, controllerProvider.get());
  }

  /**
   * The field is assigned directly, so it cannot be private and must be visible within this
   * package.
   */
  public static void injectController(UnderlyingTradeFragment instance,
      UnderlyingTradeController controller) {
    instance.controller = controller;
  }
}

/*
 * Fills the controller field of a RollFuturesFragment that was constructed elsewhere, taking a
 * fresh value from the stored provider on each injectMembers call. The fragment must be injected
 * before it reads controller.
 */
package com.zendebex.app.scenes.trade.underlying.rollfutures;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RollFuturesFragment_MembersInjector implements MembersInjector<RollFuturesFragment> {
  private final Provider<RollFuturesController> controllerProvider;

  @Override
  public void injectMembers(RollFuturesFragment instance) {
    injectController(instance, controllerProvider.get());
  }

  public RollFuturesFragment_MembersInjector(Provider<RollFuturesController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<RollFuturesFragment> create(
      Provider<RollFuturesController> controllerProvider) {
    return new RollFuturesFragment_MembersInjector(controllerProvider);
  }

  /**
   * Assigns the field directly, so controller must be visible to this package; a second call
   * overwrites the first value.
   */
  public static void injectController(RollFuturesFragment instance, RollFuturesController controller) {
    instance.controller = controller;
  }
}

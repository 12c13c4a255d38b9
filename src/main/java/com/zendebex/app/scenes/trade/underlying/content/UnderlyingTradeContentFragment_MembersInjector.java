/*
 * Fills the controller field of an UnderlyingTradeContentFragment that already exists.
 * injectMembers reads the provider once per call and passes the result to the static
 * injectController, so injecting a fragment again replaces its controller.
 */
package com.zendebex.app.scenes.trade.underlying.content;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnderlyingTradeContentFragment_MembersInjector implements MembersInjector<UnderlyingTradeContentFragment> {
  private final Provider<UnderlyingTradeContentController> controllerProvider;

  public UnderlyingTradeContentFragment_MembersInjector(
      Provider<UnderlyingTradeContentController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<UnderlyingTradeContentFragment> create(
      Provider<UnderlyingTradeContentController> controllerProvider) {
    return new UnderlyingTradeContentFragment_MembersInjector(controllerProvider);
  }

  @Override
  public void injectMembers(UnderlyingTradeContentFragment instance) {
    injectController(instance, controllerProvider.get());
  }

  /**
   * Assigns the field directly, which requires it to be reachable from this package, so making it
   * private would break this injector.
   */
  public static void injectController(UnderlyingTradeContentFragment instance,
      UnderlyingTradeContentController controller) {
    instance.controller = controller;
  }
}

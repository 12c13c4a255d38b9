/*
 * Injects an OrderConfirmationController into an OrderConfirmationFragment by assigning the
 * fragment's controller field. injectMembers pulls one controller from the provider per call and
 * passes it to the static injectController. The fragment sees only the interface type, while the
 * provider decides which implementation it gets.
 */
package com.zendebex.app.scenes.trade.confirmation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderConfirmationFragment_MembersInjector implements MembersInjector<OrderConfirmationFragment> {
  private final Provider<OrderConfirmationController> controllerProvider;

  public OrderConfirmationFragment_MembersInjector(
      Provider<OrderConfirmationController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public void injectMembers(OrderConfirmationFragment instance) {
    injectController(instance, controllerProvider.get());
  }

  public static MembersInjector<OrderConfirmationFragment> create(
      Provider<OrderConfirmationController> controllerProvider) {
    return new OrderConfirmationFragment_MembersInjector(controllerProvider);
  }

  public static void injectController(OrderConfirmationFragment instance,
      OrderConfirmationController controller) {
    // Plain field assignment, so a second injection replaces the controller set by the first.
    instance.controller = controller;
  }
}

/*
 * Injects the OrderChainsController into an existing OrderChainsFragment. injectMembers resolves
 * the controller provider on each call and assigns the result through injectController.
 */
package com.zendebex.app.scenes.orderchains.view;

import com.zendebex.app.scenes.orderchains.OrderChainsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderChainsFragment_MembersInjector
    implements MembersInjector<OrderChainsFragment> {
  private final Provider<OrderChainsController> controllerProvider;

  public OrderChainsFragment_MembersInjector(
      Provider<OrderChainsController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<OrderChainsFragment> create(
      Provider<OrderChainsController> controllerProvider) {
    return new OrderChainsFragment_MembersInjector(controllerProvider);
  }

  @Override
  public void injectMembers(OrderChainsFragment instance) {
    injectController(instance, controllerProvider.get());
  }

  public static void injectController(
      OrderChainsFragment instance, OrderChainsController controller) {
    // Plain field assignment with no null check. The controller field must not be private, and it
    // is replaced if injection runs twice.
    instance.controller = controller;
  }
}

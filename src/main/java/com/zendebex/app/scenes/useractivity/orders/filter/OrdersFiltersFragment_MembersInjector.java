/*
 * Fills the ordersFiltersController field of an existing OrdersFiltersFragment with a value
 * resolved from one provider. create() builds the injector and injectMembers() does the work, so
 * the fragment must already exist before injection.
 */
package com.zendebex.app.scenes.useractivity.orders.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersFiltersFragment_MembersInjector
    implements MembersInjector<OrdersFiltersFragment> {
  private final Provider<OrdersFiltersController> ordersFiltersControllerProvider;

  public OrdersFiltersFragment_MembersInjector(
      Provider<OrdersFiltersController> ordersFiltersControllerProvider) {
    this.ordersFiltersControllerProvider = ordersFiltersControllerProvider;
  }

  @Override
  public void injectMembers(OrdersFiltersFragment instance) {
    // The provider is resolved once per call, so injecting the same fragment twice replaces the
    // first controller with whatever the provider returns next.
    injectOrdersFiltersController(instance, ordersFiltersControllerProvider.get());
  }

  public static MembersInjector<OrdersFiltersFragment> create(
      Provider<OrdersFiltersController> ordersFiltersControllerProvider) {
    return new OrdersFiltersFragment_MembersInjector(ordersFiltersControllerProvider);
  }

  /** Proxies {@link OrdersFiltersFragment#ordersFiltersController} */
  public static void injectOrdersFiltersController(
      OrdersFiltersFragment instance, OrdersFiltersController ordersFiltersController) {
    // Any earlier value is overwritten, and null is stored unchanged.
    instance.ordersFiltersController = ordersFiltersController;
  }
}

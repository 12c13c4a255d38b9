/*
 * Builds OrderChainsControllerImpl objects for Dagger from a single provider of the
 * MobileManagePositionActionMenuFactory. get() resolves that provider and delegates to
 * newInstance, which callers can also use with an instance already in hand.
 */
package com.zendebex.app.scenes.orderchains;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.position.MobileManagePositionActionMenuFactory;

public final class OrderChainsControllerImpl_Factory
    implements Factory<OrderChainsControllerImpl> {
  private final Provider<MobileManagePositionActionMenuFactory>
      managePositionActionMenuFactoryProvider;

  public OrderChainsControllerImpl_Factory(
      Provider<MobileManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider) {
    this.managePositionActionMenuFactoryProvider = managePositionActionMenuFactoryProvider;
  }

  @Override
  public OrderChainsControllerImpl get() {
    // The menu factory is fetched again on each call, so each new controller gets what the
    // provider returns now instead of a value captured earlier.
    return newInstance(managePositionActionMenuFactoryProvider.get());
  }

  public static OrderChainsControllerImpl_Factory create(
      Provider<MobileManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider) {
    return new OrderChainsControllerImpl_Factory(managePositionActionMenuFactoryProvider);
  }

  public static OrderChainsControllerImpl newInstance(
      MobileManagePositionActionMenuFactory managePositionActionMenuFactory) {
    return new OrderChainsControllerImpl(managePositionActionMenuFactory);
  }
}

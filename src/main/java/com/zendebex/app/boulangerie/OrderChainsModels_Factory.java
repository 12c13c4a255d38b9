/*
 * Builds OrderChainsModels through Dagger's Factory interface from two providers, one for the
 * order-chains table manager and one for a table configuration over OrderChainStatistics. get()
 * wraps each provider in a Lazy and passes both to the static newInstance, so building the model
 * resolves neither dependency. create() and the constructor only store the providers.
 */
package com.zendebex.app.boulangerie;

import com.cylania.tw.orderchain.OrderChainStatistics;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.bouletable.BouleTableConfiguration;
import tasty.ui.orderchains.OrderChainsTableManager;

public final class OrderChainsModels_Factory implements Factory<OrderChainsModels> {
  private final Provider<OrderChainsTableManager> orderChainsTableManagerProvider;

  private final Provider<BouleTableConfiguration<OrderChainStatistics>> orderChainsTableConfigurationProvider;

  public OrderChainsModels_Factory(
      Provider<OrderChainsTableManager> orderChainsTableManagerProvider,
      Provider<BouleTableConfiguration<OrderChainStatistics>> orderChainsTableConfigurationProvider) {
    this.orderChainsTableManagerProvider = orderChainsTableManagerProvider;
    this.orderChainsTableConfigurationProvider = orderChainsTableConfigurationProvider;
  }

  @Override
  public OrderChainsModels get() {
    // Each call makes fresh Lazy wrappers, so every OrderChainsModels resolves a dependency on its
    // own first Lazy.get() and caches the result only inside that wrapper.
    return newInstance(DoubleCheck.lazy(orderChainsTableManagerProvider), DoubleCheck.lazy(orderChainsTableConfigurationProvider));
  }

  public static OrderChainsModels_Factory create(
      Provider<OrderChainsTableManager> orderChainsTableManagerProvider,
      Provider<BouleTableConfiguration<OrderChainStatistics>> orderChainsTableConfigurationProvider) {
    return new OrderChainsModels_Factory(orderChainsTableManagerProvider, orderChainsTableConfigurationProvider);
  }

  public static OrderChainsModels newInstance(Lazy<OrderChainsTableManager> orderChainsTableManager,
      Lazy<BouleTableConfiguration<OrderChainStatistics>> orderChainsTableConfiguration) {
    return new OrderChainsModels(orderChainsTableManager, orderChainsTableConfiguration);
  }
}

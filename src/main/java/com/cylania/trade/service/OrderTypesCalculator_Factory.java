/*
 * Builds OrderTypesCalculator instances for Dagger. get() takes a BrokerDetails from the stored
 * provider on each call and hands it to newInstance, which calls the injected constructor; create
 * wraps a provider in a new factory.
 */
package com.cylania.trade.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderTypesCalculator_Factory implements Factory {
  private final Provider<BrokerDetails> brokerDetailsProvider;

  @Override
  public OrderTypesCalculator get() {
    return newInstance(brokerDetailsProvider.get());
  }

  public OrderTypesCalculator_Factory(Provider<BrokerDetails> brokerDetailsProvider) {
    this.brokerDetailsProvider = brokerDetailsProvider;
  }

  public static OrderTypesCalculator_Factory create(Provider<BrokerDetails> brokerDetailsProvider) {
    return new OrderTypesCalculator_Factory(brokerDetailsProvider);
  }

  public static OrderTypesCalculator newInstance(BrokerDetails brokerDetails) {
    return new OrderTypesCalculator(brokerDetails);
  }
}

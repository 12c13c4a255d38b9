/*
 * Dagger factory for OrderEntryMutatorService: one lazily created factory lives in a holder class,
 * and every get() builds a new service because the constructor takes no arguments.
 */
package com.cylania.orderEntry.service;

import dagger.internal.Factory;

public final class OrderEntryMutatorService_Factory implements Factory {
  @Override
  public OrderEntryMutatorService get() {
    return newInstance();
  }

  public static OrderEntryMutatorService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderEntryMutatorService newInstance() {
    return new OrderEntryMutatorService();
  }

  private static final class InstanceHolder {
    private static final OrderEntryMutatorService_Factory INSTANCE = new OrderEntryMutatorService_Factory();
  }
}

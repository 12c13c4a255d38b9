/*
 * This is a Dagger factory whose get() returns a new OrderEntryBuilder on each call, while
 * create() always hands back the one factory instance held in the lazily loaded holder class.
 */
package com.cylania.orderEntry.builder;

import dagger.internal.Factory;

public final class OrderEntryBuilder_Factory implements Factory {
  @Override
  public OrderEntryBuilder get() {
    return newInstance();
  }

  public static OrderEntryBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderEntryBuilder newInstance() {
    return new OrderEntryBuilder();
  }

  private static final class InstanceHolder {
    private static final OrderEntryBuilder_Factory INSTANCE = new OrderEntryBuilder_Factory();
  }
}

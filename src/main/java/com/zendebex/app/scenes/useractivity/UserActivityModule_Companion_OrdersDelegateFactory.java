/*
 * Provides an OrdersDelegate from UserActivityModule.Companion.ordersDelegate through a single
 * shared, field-less factory held in InstanceHolder.
 */
package com.zendebex.app.scenes.useractivity;

import com.zendebex.app.scenes.useractivity.orders.OrdersDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserActivityModule_Companion_OrdersDelegateFactory implements Factory {
  @Override
  public OrdersDelegate get() {
    return ordersDelegate();
  }

  public static UserActivityModule_Companion_OrdersDelegateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null return from the module method throws a NullPointerException here, so callers of get()
   * never receive null.
   */
  public static OrdersDelegate ordersDelegate() {
    return Preconditions.checkNotNullFromProvides(UserActivityModule.Companion.ordersDelegate());
  }

  private static final class InstanceHolder {
    private static final UserActivityModule_Companion_OrdersDelegateFactory INSTANCE = new UserActivityModule_Companion_OrdersDelegateFactory();
  }
}

/*
 * Provides an OrdersFiltersController by calling
 * UserActivityModule.Companion.activityOrdersFiltersController, which takes no inputs, so the
 * factory has no fields.
 */
package com.zendebex.app.scenes.useractivity;

import com.zendebex.app.scenes.useractivity.orders.filter.OrdersFiltersController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserActivityModule_Companion_ActivityOrdersFiltersControllerFactory implements Factory {
  @Override
  public OrdersFiltersController get() {
    return activityOrdersFiltersController();
  }

  public static UserActivityModule_Companion_ActivityOrdersFiltersControllerFactory create() {
    // Returns the one shared factory from InstanceHolder. The holder class is initialised on first
    // use, so the instance is created lazily and once, under the JVM's class-initialisation
    // locking.
    return InstanceHolder.INSTANCE;
  }

  public static OrdersFiltersController activityOrdersFiltersController() {
    return Preconditions.checkNotNullFromProvides(UserActivityModule.Companion.activityOrdersFiltersController());
  }

  private static final class InstanceHolder {
    private static final UserActivityModule_Companion_ActivityOrdersFiltersControllerFactory INSTANCE = new UserActivityModule_Companion_ActivityOrdersFiltersControllerFactory();
  }
}

/*
 * Dagger Factory for OrderEntryLegHelper. get() reads a fresh AppSession from the provider on each
 * call and builds the helper through newInstance.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryLegHelper_Factory implements Factory<OrderEntryLegHelper> {
  private final Provider<AppSession> appSessionProvider;

  public OrderEntryLegHelper_Factory(Provider<AppSession> appSessionProvider) {
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public OrderEntryLegHelper get() {
    return newInstance(appSessionProvider.get());
  }

  public static OrderEntryLegHelper_Factory create(Provider<AppSession> appSessionProvider) {
    return new OrderEntryLegHelper_Factory(appSessionProvider);
  }

  /**
   * Builds a helper directly from a session that is already available, without going through the
   * provider.
   */
  public static OrderEntryLegHelper newInstance(AppSession appSession) {
    return new OrderEntryLegHelper(appSession);
  }
}

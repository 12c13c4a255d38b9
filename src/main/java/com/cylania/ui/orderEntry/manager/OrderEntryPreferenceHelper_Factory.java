/*
 * Builds OrderEntryPreferenceHelper instances for injection. get pulls a fresh AppSession from the
 * stored provider on every call and passes it to newInstance. create only wraps a provider, and
 * newInstance constructs the helper straight from a session.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryPreferenceHelper_Factory implements Factory<OrderEntryPreferenceHelper> {
  private final Provider<AppSession> appSessionProvider;

  public OrderEntryPreferenceHelper_Factory(Provider<AppSession> appSessionProvider) {
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public OrderEntryPreferenceHelper get() {
    return newInstance(appSessionProvider.get());
  }

  public static OrderEntryPreferenceHelper_Factory create(Provider<AppSession> appSessionProvider) {
    return new OrderEntryPreferenceHelper_Factory(appSessionProvider);
  }

  public static OrderEntryPreferenceHelper newInstance(AppSession appSession) {
    return new OrderEntryPreferenceHelper(appSession);
  }
}

/*
 * Builds OrderEntryViewPreferencesPlugin for Dagger: create wraps a provider of the session
 * supplier, and each get call asks that provider for a supplier and passes it to newInstance,
 * which calls the plugin's constructor. newInstance can be called directly when a supplier is
 * already at hand.
 */
package com.cylania.preference.ui;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

public final class OrderEntryViewPreferencesPlugin_Factory implements Factory<OrderEntryViewPreferencesPlugin> {
  /**
   * Queried on every get call, so each plugin built may receive a different supplier.
   */
  private final Provider<Supplier<AppSession>> sessionSupplierProvider;

  public OrderEntryViewPreferencesPlugin_Factory(Provider<Supplier<AppSession>> sessionSupplierProvider) {
    this.sessionSupplierProvider = sessionSupplierProvider;
  }

  @Override
  public OrderEntryViewPreferencesPlugin get() {
    return newInstance(sessionSupplierProvider.get());
  }

  public static OrderEntryViewPreferencesPlugin_Factory create(
      Provider<Supplier<AppSession>> sessionSupplierProvider) {
    return new OrderEntryViewPreferencesPlugin_Factory(sessionSupplierProvider);
  }

  public static OrderEntryViewPreferencesPlugin newInstance(Supplier<AppSession> sessionSupplier) {
    return new OrderEntryViewPreferencesPlugin(sessionSupplier);
  }
}

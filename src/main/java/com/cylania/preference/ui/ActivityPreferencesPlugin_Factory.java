/*
 * Dagger factory for ActivityPreferencesPlugin. create wraps a provider of the session supplier.
 * Each get() call asks that provider for a Supplier<AppSession> and builds a new plugin with
 * newInstance. newInstance is static and can be called directly with a supplier, skipping the
 * provider.
 */
package com.cylania.preference.ui;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

public final class ActivityPreferencesPlugin_Factory implements Factory<ActivityPreferencesPlugin> {
  private final Provider<Supplier<AppSession>> sessionSupplierProvider;

  public ActivityPreferencesPlugin_Factory(
      Provider<Supplier<AppSession>> sessionSupplierProvider) {
    this.sessionSupplierProvider = sessionSupplierProvider;
  }

  @Override
  public ActivityPreferencesPlugin get() {
    // The provider is read on every call, not once when the factory is built.
    return newInstance(sessionSupplierProvider.get());
  }

  public static ActivityPreferencesPlugin_Factory create(
      Provider<Supplier<AppSession>> sessionSupplierProvider) {
    return new ActivityPreferencesPlugin_Factory(sessionSupplierProvider);
  }

  public static ActivityPreferencesPlugin newInstance(Supplier<AppSession> sessionSupplier) {
    return new ActivityPreferencesPlugin(sessionSupplier);
  }
}

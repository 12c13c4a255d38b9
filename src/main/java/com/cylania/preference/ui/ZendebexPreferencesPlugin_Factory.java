/*
 * Builds ZendebexPreferencesPlugin instances for dependency injection. It takes a session supplier
 * from a held provider and passes it to the plugin's injected constructor. create() wraps a
 * provider, while newInstance() skips the provider and uses a supplier the caller already holds.
 */
package com.cylania.preference.ui;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

/**
 * Creates a new ZendebexPreferencesPlugin on each get() rather than caching one; any reuse is
 * left to the injection setup.
 */
public final class ZendebexPreferencesPlugin_Factory implements Factory {
  private final Provider<Supplier<AppSession>> sessionSupplierProvider;

  public ZendebexPreferencesPlugin_Factory(
      Provider<Supplier<AppSession>> sessionSupplierProvider) {
    this.sessionSupplierProvider = sessionSupplierProvider;
  }

  @Override
  public ZendebexPreferencesPlugin get() {
    // The provider is queried on each call, not once when the factory is built.
    return newInstance(sessionSupplierProvider.get());
  }

  public static ZendebexPreferencesPlugin_Factory create(
      Provider<Supplier<AppSession>> sessionSupplierProvider) {
    return new ZendebexPreferencesPlugin_Factory(sessionSupplierProvider);
  }

  public static ZendebexPreferencesPlugin newInstance(Supplier<AppSession> sessionSupplier) {
    return new ZendebexPreferencesPlugin(sessionSupplier);
  }
}

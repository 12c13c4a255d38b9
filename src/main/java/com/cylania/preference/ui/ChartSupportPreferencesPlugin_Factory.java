/*
 * Dagger factory for ChartSupportPreferencesPlugin. create wraps a provider of the
 * Supplier<AppSession>. get() reads that provider on each call and passes the supplier to
 * newInstance, which constructs a new plugin. Instance reuse under @Reusable is left to the
 * component that uses this factory, not handled here.
 */
package com.cylania.preference.ui;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

public final class ChartSupportPreferencesPlugin_Factory implements Factory<ChartSupportPreferencesPlugin> {
  private final Provider<Supplier<AppSession>> sessionSupplierProvider;

  public ChartSupportPreferencesPlugin_Factory(
      Provider<Supplier<AppSession>> sessionSupplierProvider) {
    this.sessionSupplierProvider = sessionSupplierProvider;
  }

  @Override
  public ChartSupportPreferencesPlugin get() {
    return newInstance(sessionSupplierProvider.get());
  }

  public static ChartSupportPreferencesPlugin_Factory create(
      Provider<Supplier<AppSession>> sessionSupplierProvider) {
    return new ChartSupportPreferencesPlugin_Factory(sessionSupplierProvider);
  }

  public static ChartSupportPreferencesPlugin newInstance(Supplier<AppSession> sessionSupplier) {
    return new ChartSupportPreferencesPlugin(sessionSupplier);
  }
}

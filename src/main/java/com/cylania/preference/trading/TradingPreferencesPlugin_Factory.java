/*
 * Implements Dagger's Factory for TradingPreferencesPlugin around a single Provider of the
 * AppSession supplier. get() reads that provider and builds a new plugin through newInstance on
 * each call. The static create and newInstance methods build the factory or the plugin directly.
 */
package com.cylania.preference.trading;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

public final class TradingPreferencesPlugin_Factory implements Factory<TradingPreferencesPlugin> {
  private final Provider<Supplier<AppSession>> appSessionSupplierProvider;

  public TradingPreferencesPlugin_Factory(
      Provider<Supplier<AppSession>> appSessionSupplierProvider) {
    this.appSessionSupplierProvider = appSessionSupplierProvider;
  }

  @Override
  public TradingPreferencesPlugin get() {
    // The provider is read anew on every call, and no plugin is kept here.
    return newInstance(appSessionSupplierProvider.get());
  }

  public static TradingPreferencesPlugin_Factory create(
      Provider<Supplier<AppSession>> appSessionSupplierProvider) {
    return new TradingPreferencesPlugin_Factory(appSessionSupplierProvider);
  }

  public static TradingPreferencesPlugin newInstance(Supplier<AppSession> appSessionSupplier) {
    return new TradingPreferencesPlugin(appSessionSupplier);
  }
}

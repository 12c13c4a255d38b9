/*
 * Dagger factory for CommonAppsPreferencesPlugin. create wraps a provider of the
 * Supplier<AppSession>. Each get() call pulls a supplier from that provider and hands it to
 * newInstance, which returns a newly constructed plugin. newInstance can also be called directly,
 * without a provider.
 */
package com.cylania.preference.ui;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

public final class CommonAppsPreferencesPlugin_Factory implements Factory<CommonAppsPreferencesPlugin> {
  private final Provider<Supplier<AppSession>> sessionSupplierProvider;

  public CommonAppsPreferencesPlugin_Factory(
      Provider<Supplier<AppSession>> sessionSupplierProvider) {
    this.sessionSupplierProvider = sessionSupplierProvider;
  }

  @Override
  public CommonAppsPreferencesPlugin get() {
    // A new plugin is built on each call; the factory keeps no instance.
    return newInstance(sessionSupplierProvider.get());
  }

  public static CommonAppsPreferencesPlugin_Factory create(
      Provider<Supplier<AppSession>> sessionSupplierProvider) {
    return new CommonAppsPreferencesPlugin_Factory(sessionSupplierProvider);
  }

  public static CommonAppsPreferencesPlugin newInstance(Supplier<AppSession> sessionSupplier) {
    return new CommonAppsPreferencesPlugin(sessionSupplier);
  }
}

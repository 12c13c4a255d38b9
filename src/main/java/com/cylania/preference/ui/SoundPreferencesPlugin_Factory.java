/*
 * Builds SoundPreferencesPlugin instances for dependency injection. get() takes a session supplier
 * from the held provider and passes it to the plugin constructor. create() wraps a provider in a
 * new factory, and newInstance() builds a plugin straight from a supplier.
 */
package com.cylania.preference.ui;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

public final class SoundPreferencesPlugin_Factory implements Factory {
  private final Provider<Supplier<AppSession>> sessionSupplierProvider;

  public SoundPreferencesPlugin_Factory(Provider<Supplier<AppSession>> sessionSupplierProvider) {
    this.sessionSupplierProvider = sessionSupplierProvider;
  }

  @Override
  public SoundPreferencesPlugin get() {
    // The provider is asked again on every call and a fresh plugin is built each time; nothing is
    // cached here.
    return newInstance(sessionSupplierProvider.get());
  }

  public static SoundPreferencesPlugin_Factory create(
      Provider<Supplier<AppSession>> sessionSupplierProvider) {
    return new SoundPreferencesPlugin_Factory(sessionSupplierProvider);
  }

  public static SoundPreferencesPlugin newInstance(Supplier<AppSession> sessionSupplier) {
    return new SoundPreferencesPlugin(sessionSupplier);
  }
}

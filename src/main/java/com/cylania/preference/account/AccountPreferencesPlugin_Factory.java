/*
 * Dagger factory for AccountPreferencesPlugin: it keeps a provider of the AppSession supplier and,
 * on each get(), resolves it and builds a new plugin. create() wraps the provider and
 * newInstance() is the direct constructor call.
 */
package com.cylania.preference.account;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

public final class AccountPreferencesPlugin_Factory
    implements Factory<AccountPreferencesPlugin> {
  private final Provider<Supplier<AppSession>> appSessionSupplierProvider;

  public AccountPreferencesPlugin_Factory(
      Provider<Supplier<AppSession>> appSessionSupplierProvider) {
    this.appSessionSupplierProvider = appSessionSupplierProvider;
  }

  @Override
  public AccountPreferencesPlugin get() {
    // The supplier itself is passed on, so the session is read only when the plugin accepts state.
    return newInstance(appSessionSupplierProvider.get());
  }

  public static AccountPreferencesPlugin_Factory create(
      Provider<Supplier<AppSession>> appSessionSupplierProvider) {
    return new AccountPreferencesPlugin_Factory(appSessionSupplierProvider);
  }

  public static AccountPreferencesPlugin newInstance(
      Supplier<AppSession> appSessionSupplier) {
    return new AccountPreferencesPlugin(appSessionSupplier);
  }
}

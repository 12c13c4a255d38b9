/*
 * Dagger factory for the preferences plugin. It keeps a provider of the session supplier, and each
 * get call asks that provider for a supplier and builds a new plugin with it. create wraps a
 * provider in a new factory, and newInstance builds a plugin straight from a supplier.
 */
package tasty.follow.model;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.follow.net.FollowSession;

public final class FollowPreferencesPlugin_Factory implements Factory<FollowPreferencesPlugin> {
  private final Provider<Supplier<FollowSession>> sessionSupplierProvider;

  public FollowPreferencesPlugin_Factory(
      Provider<Supplier<FollowSession>> sessionSupplierProvider) {
    this.sessionSupplierProvider = sessionSupplierProvider;
  }

  @Override
  public FollowPreferencesPlugin get() {
    return newInstance(sessionSupplierProvider.get());
  }

  public static FollowPreferencesPlugin_Factory create(
      Provider<Supplier<FollowSession>> sessionSupplierProvider) {
    return new FollowPreferencesPlugin_Factory(sessionSupplierProvider);
  }

  public static FollowPreferencesPlugin newInstance(
      Supplier<FollowSession> sessionSupplier) {
    return new FollowPreferencesPlugin(sessionSupplier);
  }
}

/*
 * Supplies RemoteMobilePreferencesPlugin for Dagger: create keeps a provider of the session
 * supplier, and get resolves that provider and hands the supplier to newInstance.
 */
package tasty.mobile.preference;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;

public final class RemoteMobilePreferencesPlugin_Factory implements Factory {
  private final Provider<Supplier<MobileAppSession>> sessionSupplierProvider;

  public RemoteMobilePreferencesPlugin_Factory(
      Provider<Supplier<MobileAppSession>> sessionSupplierProvider) {
    this.sessionSupplierProvider = sessionSupplierProvider;
  }

  @Override
  public RemoteMobilePreferencesPlugin get() {
    // The plugin receives the Supplier itself, not a session taken from it.
    return newInstance(sessionSupplierProvider.get());
  }

  public static RemoteMobilePreferencesPlugin_Factory create(
      Provider<Supplier<MobileAppSession>> sessionSupplierProvider) {
    return new RemoteMobilePreferencesPlugin_Factory(sessionSupplierProvider);
  }

  public static RemoteMobilePreferencesPlugin newInstance(
      Supplier<MobileAppSession> sessionSupplier) {
    // Builds the plugin without a provider, for callers that already hold the supplier.
    return new RemoteMobilePreferencesPlugin(sessionSupplier);
  }
}

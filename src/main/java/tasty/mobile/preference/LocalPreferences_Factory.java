/*
 * Supplies LocalPreferences for Dagger: create stores the service provider, and get resolves it
 * and calls newInstance, which runs the constructor and so loads both observable settings from
 * storage.
 */
package tasty.mobile.preference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalPreferences_Factory implements Factory {
  private final Provider<LocalPreferenceService> preferenceServiceProvider;

  public LocalPreferences_Factory(Provider<LocalPreferenceService> preferenceServiceProvider) {
    this.preferenceServiceProvider = preferenceServiceProvider;
  }

  @Override
  public LocalPreferences get() {
    // A new instance is built on every call; reuse is not handled here.
    return newInstance(preferenceServiceProvider.get());
  }

  public static LocalPreferences_Factory create(
      Provider<LocalPreferenceService> preferenceServiceProvider) {
    return new LocalPreferences_Factory(preferenceServiceProvider);
  }

  public static LocalPreferences newInstance(LocalPreferenceService preferenceService) {
    return new LocalPreferences(preferenceService);
  }
}

/*
 * Dagger factory that builds SettingsTradeDefaultsSubtitleHelper from a MobileAppSession provider.
 */
package tasty.mobile.util;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;

public final class SettingsTradeDefaultsSubtitleHelper_Factory implements Factory<SettingsTradeDefaultsSubtitleHelper> {
  private final Provider<MobileAppSession> mobileAppSessionProvider;

  public SettingsTradeDefaultsSubtitleHelper_Factory(Provider<MobileAppSession> mobileAppSessionProvider) {
    this.mobileAppSessionProvider = mobileAppSessionProvider;
  }

  @Override
  public SettingsTradeDefaultsSubtitleHelper get() {
    // Asks the provider for a session and constructs a new helper on each call; this class keeps
    // no instance between calls.
    return newInstance(mobileAppSessionProvider.get());
  }

  public static SettingsTradeDefaultsSubtitleHelper_Factory create(
      Provider<MobileAppSession> mobileAppSessionProvider) {
    return new SettingsTradeDefaultsSubtitleHelper_Factory(mobileAppSessionProvider);
  }

  /**
   * Lets a caller that already holds a session build the helper directly, without going through a
   * provider.
   */
  public static SettingsTradeDefaultsSubtitleHelper newInstance(MobileAppSession mobileAppSession) {
    return new SettingsTradeDefaultsSubtitleHelper(mobileAppSession);
  }
}

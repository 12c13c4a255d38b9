/*
 * Supplies ChartSettingsState instances, each built from a MobileAppSession read from the single
 * provider on every get(). create wraps a provider, while newInstance builds a state directly from
 * a session.
 */
package com.zendebex.app.scenes.settings.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;

public final class ChartSettingsState_Factory implements Factory {
  private final Provider<MobileAppSession> appSessionProvider;

  public ChartSettingsState_Factory(Provider<MobileAppSession> appSessionProvider) {
    this.appSessionProvider = appSessionProvider;
  }

  /**
   * A new state is built per call; the provider decides whether the session inside it is shared.
   */
  @Override
  public ChartSettingsState get() {
    return newInstance(appSessionProvider.get());
  }

  public static ChartSettingsState_Factory create(
      Provider<MobileAppSession> appSessionProvider) {
    return new ChartSettingsState_Factory(appSessionProvider);
  }

  public static ChartSettingsState newInstance(MobileAppSession appSession) {
    return new ChartSettingsState(appSession);
  }
}

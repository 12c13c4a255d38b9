/*
 * Produces OptionsTradeSettingsControllerImpl objects, each built around an
 * OptionsTradeSettingsBoulangerieDelegate taken from the stored provider at the moment get is
 * called.
 */
package com.zendebex.app.scenes.trade.options.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptionsTradeSettingsControllerImpl_Factory implements Factory {
  private final Provider<OptionsTradeSettingsBoulangerieDelegate> delegateProvider;

  public OptionsTradeSettingsControllerImpl_Factory(
      Provider<OptionsTradeSettingsBoulangerieDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public OptionsTradeSettingsControllerImpl get() {
    return newInstance(delegateProvider.get());
  }

  public static OptionsTradeSettingsControllerImpl_Factory create(
      Provider<OptionsTradeSettingsBoulangerieDelegate> delegateProvider) {
    return new OptionsTradeSettingsControllerImpl_Factory(delegateProvider);
  }

  /**
   * Lets a caller that already holds a delegate build the controller without going through a
   * provider. The delegate is passed on unchecked.
   */
  public static OptionsTradeSettingsControllerImpl newInstance(
      OptionsTradeSettingsBoulangerieDelegate delegate) {
    return new OptionsTradeSettingsControllerImpl(delegate);
  }
}

/*
 * Produces CurveModeVisibilitySettingsControllerImpl objects wired to an
 * OptionsTradeSettingsBoulangerieDelegate, the same delegate type the options trade settings
 * controller takes. get asks the stored provider for a delegate on every call and passes it to
 * newInstance.
 */
package com.zendebex.app.scenes.trade.options.settings.curve;

import com.zendebex.app.scenes.trade.options.settings.OptionsTradeSettingsBoulangerieDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurveModeVisibilitySettingsControllerImpl_Factory implements Factory {
  private final Provider<OptionsTradeSettingsBoulangerieDelegate> delegateProvider;

  public CurveModeVisibilitySettingsControllerImpl_Factory(
      Provider<OptionsTradeSettingsBoulangerieDelegate> delegateProvider) {
    // The provider is stored without a null check. A null provider only fails, with a
    // NullPointerException, when get is first called.
    this.delegateProvider = delegateProvider;
  }

  @Override
  public CurveModeVisibilitySettingsControllerImpl get() {
    return newInstance(delegateProvider.get());
  }

  public static CurveModeVisibilitySettingsControllerImpl_Factory create(
      Provider<OptionsTradeSettingsBoulangerieDelegate> delegateProvider) {
    return new CurveModeVisibilitySettingsControllerImpl_Factory(delegateProvider);
  }

  public static CurveModeVisibilitySettingsControllerImpl newInstance(
      OptionsTradeSettingsBoulangerieDelegate delegate) {
    return new CurveModeVisibilitySettingsControllerImpl(delegate);
  }
}

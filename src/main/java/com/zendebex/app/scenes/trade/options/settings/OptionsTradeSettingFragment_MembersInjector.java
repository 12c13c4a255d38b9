/*
 * Supplies an OptionsTradeSettingFragment with its controller. A Provider of
 * OptionsTradeSettingsController is kept, and each injectMembers call asks it for a controller and
 * writes that into the fragment's controller field.
 */
package com.zendebex.app.scenes.trade.options.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OptionsTradeSettingFragment_MembersInjector implements MembersInjector<OptionsTradeSettingFragment> {
  private final Provider<OptionsTradeSettingsController> controllerProvider;

  public OptionsTradeSettingFragment_MembersInjector(
      Provider<OptionsTradeSettingsController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<OptionsTradeSettingFragment> create(
      Provider<OptionsTradeSettingsController> controllerProvider) {
    return new OptionsTradeSettingFragment_MembersInjector(controllerProvider);
  }

  @Override
  public void injectMembers(OptionsTradeSettingFragment instance) {
    injectController(instance, controllerProvider.get());
  }

  /**
   * Assigns straight to the field, so the fragment's controller field must be reachable from this
   * package. No null check is made, so a null controller is stored as is.
   */
  public static void injectController(OptionsTradeSettingFragment instance,
      OptionsTradeSettingsController controller) {
    instance.controller = controller;
  }
}

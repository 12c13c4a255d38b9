/*
 * Gives a CurveModeVisibilitySettingsFragment its CurveModeVisibilitySettingsController. The
 * injector holds a provider, and injectMembers fetches one controller per call and assigns it to
 * the fragment's controller field. Injecting the same fragment twice therefore replaces the
 * earlier controller with whatever the provider returns next.
 */
package com.zendebex.app.scenes.trade.options.settings.curve;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurveModeVisibilitySettingsFragment_MembersInjector implements MembersInjector<CurveModeVisibilitySettingsFragment> {
  private final Provider<CurveModeVisibilitySettingsController> controllerProvider;

  public CurveModeVisibilitySettingsFragment_MembersInjector(
      Provider<CurveModeVisibilitySettingsController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<CurveModeVisibilitySettingsFragment> create(
      Provider<CurveModeVisibilitySettingsController> controllerProvider) {
    return new CurveModeVisibilitySettingsFragment_MembersInjector(controllerProvider);
  }

  @Override
  public void injectMembers(CurveModeVisibilitySettingsFragment instance) {
    injectController(instance, controllerProvider.get());
  }

  public static void injectController(CurveModeVisibilitySettingsFragment instance,
      CurveModeVisibilitySettingsController controller) {
    // Writes the field directly with no null check, so the fragment's controller field must be
    // reachable from this package.
    instance.controller = controller;
  }
}

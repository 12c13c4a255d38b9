/*
 * Builds HomeBottomBarConfigurationSheetViewModal objects from an AppPrefs provider and a
 * PlatformConfigurationManager provider. get reads both and forwards them to newInstance, and
 * create is a static shortcut for the constructor. newInstance also lets callers that hold both
 * objects build the view model without providers.
 */
package com.zendebex.app.scenes.home;

import com.cylania.permission.PlatformConfigurationManager;
import com.zendebex.app.AppPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeBottomBarConfigurationSheetViewModal_Factory implements Factory<HomeBottomBarConfigurationSheetViewModal> {
  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<PlatformConfigurationManager> configurationManagerProvider;

  public HomeBottomBarConfigurationSheetViewModal_Factory(Provider<AppPrefs> appPrefsProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  @Override
  public HomeBottomBarConfigurationSheetViewModal get() {
    // Each call reads both providers anew, so two view models share AppPrefs or the configuration
    // manager only if the bound providers return the same instance.
    return newInstance(appPrefsProvider.get(), configurationManagerProvider.get());
  }

  public static HomeBottomBarConfigurationSheetViewModal_Factory create(
      Provider<AppPrefs> appPrefsProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider) {
    return new HomeBottomBarConfigurationSheetViewModal_Factory(appPrefsProvider, configurationManagerProvider);
  }

  public static HomeBottomBarConfigurationSheetViewModal newInstance(AppPrefs appPrefs,
      PlatformConfigurationManager configurationManager) {
    return new HomeBottomBarConfigurationSheetViewModal(appPrefs, configurationManager);
  }
}

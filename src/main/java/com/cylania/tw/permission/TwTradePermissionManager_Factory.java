/*
 * Builds TwTradePermissionManager instances for Dagger from providers of a
 * PlatformConfigurationManager and a TwInstrumentsService.
 */
package com.cylania.tw.permission;

import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.service.TwInstrumentsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwTradePermissionManager_Factory implements Factory<TwTradePermissionManager> {
  /**
   * Typed as the interface, so the manager works against whichever PlatformConfigurationManager
   * implementation is supplied.
   */
  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  private final Provider<TwInstrumentsService> instrumentsServiceProvider;

  public TwTradePermissionManager_Factory(
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider,
      Provider<TwInstrumentsService> instrumentsServiceProvider) {
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
    this.instrumentsServiceProvider = instrumentsServiceProvider;
  }

  @Override
  public TwTradePermissionManager get() {
    // Each call pulls fresh values from both providers and builds a new manager, whose constructor
    // also builds its two equity checks.
    return newInstance(platformConfigurationManagerProvider.get(), instrumentsServiceProvider.get());
  }

  public static TwTradePermissionManager_Factory create(
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider,
      Provider<TwInstrumentsService> instrumentsServiceProvider) {
    // A static alternative to the constructor that only stores the providers.
    return new TwTradePermissionManager_Factory(platformConfigurationManagerProvider, instrumentsServiceProvider);
  }

  /**
   * Builds a manager directly from ready dependencies, bypassing the providers.
   */
  public static TwTradePermissionManager newInstance(
      PlatformConfigurationManager platformConfigurationManager, TwInstrumentsService instrumentsService) {
    return new TwTradePermissionManager(platformConfigurationManager, instrumentsService);
  }
}

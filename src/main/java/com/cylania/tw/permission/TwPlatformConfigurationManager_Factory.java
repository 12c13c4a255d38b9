/*
 * Builds TwPlatformConfigurationManager instances for Dagger from providers of its two constructor
 * dependencies.
 */
package com.cylania.tw.permission;

import com.cylania.tw.service.RegionalBehaviorService;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwPlatformConfigurationManager_Factory implements Factory<TwPlatformConfigurationManager> {
  /**
   * Supplies the service the manager uses to fetch the platform configuration.
   */
  private final Provider<RegionalBehaviorService> regionalBehaviorServiceProvider;

  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  public TwPlatformConfigurationManager_Factory(
      Provider<RegionalBehaviorService> regionalBehaviorServiceProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    this.regionalBehaviorServiceProvider = regionalBehaviorServiceProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public TwPlatformConfigurationManager get() {
    // Each call asks both providers for their current values and creates a new manager, so nothing
    // is cached here.
    return newInstance(regionalBehaviorServiceProvider.get(), loggerFactoryProvider.get());
  }

  /**
   * A static alternative to the constructor; it only stores the providers.
   */
  public static TwPlatformConfigurationManager_Factory create(
      Provider<RegionalBehaviorService> regionalBehaviorServiceProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    return new TwPlatformConfigurationManager_Factory(regionalBehaviorServiceProvider, loggerFactoryProvider);
  }

  /**
   * Calls the injected constructor directly with ready dependencies, without going through
   * providers.
   */
  public static TwPlatformConfigurationManager newInstance(
      RegionalBehaviorService regionalBehaviorService, DoughLoggerFactory loggerFactory) {
    return new TwPlatformConfigurationManager(regionalBehaviorService, loggerFactory);
  }
}

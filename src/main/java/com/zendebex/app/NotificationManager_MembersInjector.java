/*
 * Injects the four collaborators of this package's NotificationManager: the device registration
 * service, AppPrefs, the push notification manager and the platform configuration manager.
 * Providers are stored by the constructor or by create. injectMembers resolves each one and writes
 * it through a static setter, in declaration order.
 */
package com.zendebex.app;

import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.service.TwMobileDeviceRegistrationService;

import dagger.MembersInjector;

import javax.inject.Provider;

import tasty.mobile.notification.PushNotificationManager;

/**
 * The NotificationManager here is the class in this package, not Android's system
 * NotificationManager, since no android import is present.
 */
public final class NotificationManager_MembersInjector implements MembersInjector<NotificationManager> {
  private final Provider<TwMobileDeviceRegistrationService> deviceRegistrationServiceProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<PlatformConfigurationManager> configurationManagerProvider;

  /**
   * Keeps the four providers without calling them, so none of the services is created until
   * injection.
   */
  public NotificationManager_MembersInjector(
      Provider<TwMobileDeviceRegistrationService> deviceRegistrationServiceProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider) {
    this.deviceRegistrationServiceProvider = deviceRegistrationServiceProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static MembersInjector<NotificationManager> create(
      Provider<TwMobileDeviceRegistrationService> deviceRegistrationServiceProvider,
      Provider<AppPrefs> appPrefsProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider) {
    return new NotificationManager_MembersInjector(deviceRegistrationServiceProvider, appPrefsProvider, pushNotificationManagerProvider, configurationManagerProvider);
  }

  /**
   * Each injection asks all four providers again. If one throws, the fields after it are left as
   * they were; for example, a failure getting the push manager leaves configurationManager unset.
   */
  @Override
  public void injectMembers(NotificationManager instance) {
    injectDeviceRegistrationService(instance, deviceRegistrationServiceProvider.get());
    injectAppPrefs(instance, appPrefsProvider.get());
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    injectConfigurationManager(instance, configurationManagerProvider.get());
  }

  /**
   * Public and static so other injectors or tests can set this one field directly.
   */
  public static void injectDeviceRegistrationService(NotificationManager instance,
      TwMobileDeviceRegistrationService deviceRegistrationService) {
    instance.deviceRegistrationService = deviceRegistrationService;
  }

  public static void injectAppPrefs(NotificationManager instance, AppPrefs appPrefs) {
    instance.appPrefs = appPrefs;
  }

  public static void injectPushNotificationManager(NotificationManager instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  /**
   * Stores the value without checks; null is accepted as is.
   */
  public static void injectConfigurationManager(NotificationManager instance,
      PlatformConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}

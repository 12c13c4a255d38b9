/*
 * Supplies the app's own NotificationManager type from AppModule.Companion. It has no
 * dependencies, so it is reached through the single instance that create() returns.
 */
package com.zendebex.app.config;

import com.zendebex.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_Companion_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  @Override
  public NotificationManager get() {
    return provideNotificationManager();
  }

  public static AppModule_Companion_ProvideNotificationManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationManager provideNotificationManager() {
    // Each call delegates to the companion method and rejects a null result with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideNotificationManager());
  }

  /**
   * The JVM creates this instance when create() first loads the holder class.
   */
  private static final class InstanceHolder {
    private static final AppModule_Companion_ProvideNotificationManagerFactory INSTANCE = new AppModule_Companion_ProvideNotificationManagerFactory();
  }
}

/*
 * Dagger factory returning a new PushNotificationManager on each get; create always hands out one
 * shared factory.
 */
package tasty.mobile.notification;

import dagger.internal.Factory;

public final class PushNotificationManager_Factory implements Factory<PushNotificationManager> {
  @Override
  public PushNotificationManager get() {
    return newInstance();
  }

  public static PushNotificationManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PushNotificationManager newInstance() {
    return new PushNotificationManager();
  }

  /**
   * The holder class delays building the shared factory until create first touches it.
   */
  private static final class InstanceHolder {
    private static final PushNotificationManager_Factory INSTANCE = new PushNotificationManager_Factory();
  }
}

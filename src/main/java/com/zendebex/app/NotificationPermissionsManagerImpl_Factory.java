/*
 * Produces NotificationPermissionsManagerImpl objects whose only input is a boolean flag taken
 * from a Provider. get reads the flag and passes it to newInstance.
 */
package com.zendebex.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPermissionsManagerImpl_Factory implements Factory<NotificationPermissionsManagerImpl> {
  /**
   * Holds a boxed Boolean, while newInstance takes a primitive boolean. If this provider returns
   * null, get throws a NullPointerException during unboxing.
   */
  private final Provider<Boolean> isUnderTestProvider;

  public NotificationPermissionsManagerImpl_Factory(Provider<Boolean> isUnderTestProvider) {
    this.isUnderTestProvider = isUnderTestProvider;
  }

  /**
   * Reads the flag again on every call, so each new manager gets whatever value the provider gives
   * at that moment.
   */
  @Override
  public NotificationPermissionsManagerImpl get() {
    return newInstance(isUnderTestProvider.get());
  }

  public static NotificationPermissionsManagerImpl_Factory create(
      Provider<Boolean> isUnderTestProvider) {
    return new NotificationPermissionsManagerImpl_Factory(isUnderTestProvider);
  }

  public static NotificationPermissionsManagerImpl newInstance(boolean isUnderTest) {
    return new NotificationPermissionsManagerImpl(isUnderTest);
  }
}

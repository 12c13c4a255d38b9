/*
 * Factory for the argument-free UnsupportedOtpManager. create returns one shared factory held in a
 * lazily initialized holder class, while get and newInstance build a new manager on every call.
 */
package com.cylania.tw.ui.manager;

import dagger.internal.Factory;

public final class UnsupportedOtpManager_Factory implements Factory<UnsupportedOtpManager> {
  @Override
  public UnsupportedOtpManager get() {
    return newInstance();
  }

  public static UnsupportedOtpManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UnsupportedOtpManager newInstance() {
    return new UnsupportedOtpManager();
  }

  private static final class InstanceHolder {
    private static final UnsupportedOtpManager_Factory INSTANCE = new UnsupportedOtpManager_Factory();
  }
}

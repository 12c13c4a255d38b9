/*
 * Dagger factory for AdminSession: create always returns one shared factory, while get and
 * newInstance build a new session on every call.
 */
package com.cylania.tw.admin;

import dagger.internal.Factory;

public final class AdminSession_Factory implements Factory<AdminSession> {
  @Override
  public AdminSession get() {
    return newInstance();
  }

  public static AdminSession_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdminSession newInstance() {
    return new AdminSession();
  }

  /**
   * The JVM initialises INSTANCE when this holder is first used, that is on the first create call.
   */
  private static final class InstanceHolder {
    private static final AdminSession_Factory INSTANCE = new AdminSession_Factory();
  }
}

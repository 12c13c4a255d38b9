/*
 * Supplies SecureStore objects, which need no dependencies, through one shared factory instance.
 */
package com.zendebex.app.scenes.login;

import dagger.internal.Factory;

public final class SecureStore_Factory implements Factory<SecureStore> {
  @Override
  public SecureStore get() {
    return newInstance();
  }

  /**
   * Returns the holder's single factory, which is created when InstanceHolder is first loaded. get
   * still builds a new SecureStore on every call.
   */
  public static SecureStore_Factory create() {
    return InstanceHolder.instance();
  }

  public static SecureStore newInstance() {
    return new SecureStore();
  }

  private static final class InstanceHolder {
    private static final SecureStore_Factory INSTANCE = new SecureStore_Factory();

    static SecureStore_Factory instance() {
      return INSTANCE;
    }
  }
}

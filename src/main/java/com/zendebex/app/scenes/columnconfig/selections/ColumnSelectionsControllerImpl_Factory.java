/*
 * Supplies new ColumnSelectionsControllerImpl instances for Dagger; the controller takes no
 * dependencies.
 */
package com.zendebex.app.scenes.columnconfig.selections;

import dagger.internal.Factory;

public final class ColumnSelectionsControllerImpl_Factory implements Factory {
  @Override
  public ColumnSelectionsControllerImpl get() {
    return newInstance();
  }

  /**
   * Always returns the one shared factory from InstanceHolder, which is created on first use.
   * Calling get() on that factory still builds a fresh controller every time.
   */
  public static ColumnSelectionsControllerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ColumnSelectionsControllerImpl newInstance() {
    return new ColumnSelectionsControllerImpl();
  }

  private static final class InstanceHolder {
    private static final ColumnSelectionsControllerImpl_Factory INSTANCE = new ColumnSelectionsControllerImpl_Factory();
  }
}

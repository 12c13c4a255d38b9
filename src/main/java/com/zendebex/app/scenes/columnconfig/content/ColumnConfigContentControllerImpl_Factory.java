/*
 * Supplies new ColumnConfigContentControllerImpl instances for Dagger; the controller takes no
 * dependencies.
 */
package com.zendebex.app.scenes.columnconfig.content;

import dagger.internal.Factory;

public final class ColumnConfigContentControllerImpl_Factory implements Factory {
  @Override
  public ColumnConfigContentControllerImpl get() {
    return newInstance();
  }

  public static ColumnConfigContentControllerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ColumnConfigContentControllerImpl newInstance() {
    return new ColumnConfigContentControllerImpl();
  }

  /**
   * The holder class delays building the one shared, stateless factory until create() first runs.
   * JVM class initialization ensures only one instance is built, even when create() is called from
   * several threads at once.
   */
  private static final class InstanceHolder {
    private static final ColumnConfigContentControllerImpl_Factory INSTANCE = new ColumnConfigContentControllerImpl_Factory();
  }
}

/*
 * Supplies ColumnConfigHeaderControllerImpl instances for Dagger, each given a coordinator taken
 * from the coordinator provider.
 */
package com.zendebex.app.scenes.columnconfig.header;

import com.zendebex.app.scenes.columnconfig.ColumnConfigCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColumnConfigHeaderControllerImpl_Factory implements Factory {
  private final Provider<ColumnConfigCoordinator> coordinatorProvider;

  public ColumnConfigHeaderControllerImpl_Factory(
      Provider<ColumnConfigCoordinator> coordinatorProvider) {
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public ColumnConfigHeaderControllerImpl get() {
    // The coordinator factory passes its provider through, but this factory resolves the
    // coordinator right away. The header controller therefore holds a concrete
    // ColumnConfigCoordinator from the moment it is built. Each get() resolves the coordinator
    // again and builds a new controller.
    return newInstance(coordinatorProvider.get());
  }

  public static ColumnConfigHeaderControllerImpl_Factory create(
      Provider<ColumnConfigCoordinator> coordinatorProvider) {
    return new ColumnConfigHeaderControllerImpl_Factory(coordinatorProvider);
  }

  public static ColumnConfigHeaderControllerImpl newInstance(
      ColumnConfigCoordinator coordinator) {
    return new ColumnConfigHeaderControllerImpl(coordinator);
  }
}

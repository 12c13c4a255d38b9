/*
 * Creates ClosePositionViewModel instances for Dagger from a single ManagePositionsCoordinator
 * provider. The get method resolves the provider on every call and passes the coordinator to
 * newInstance. The create method wraps a provider in a new factory.
 */
package com.zendebex.app.scenes.positions.manage.closePosition;

import com.zendebex.app.scenes.positions.manage.ManagePositionsCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClosePositionViewModel_Factory implements Factory<ClosePositionViewModel> {
  private final Provider<ManagePositionsCoordinator> coordinatorProvider;

  public ClosePositionViewModel_Factory(
      Provider<ManagePositionsCoordinator> coordinatorProvider) {
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public ClosePositionViewModel get() {
    // A fresh provider lookup happens on each get, so any sharing of the coordinator comes from
    // the provider's scoping.
    return newInstance(coordinatorProvider.get());
  }

  public static ClosePositionViewModel_Factory create(
      Provider<ManagePositionsCoordinator> coordinatorProvider) {
    return new ClosePositionViewModel_Factory(coordinatorProvider);
  }

  public static ClosePositionViewModel newInstance(ManagePositionsCoordinator coordinatorProvider) {
    return new ClosePositionViewModel(coordinatorProvider);
  }
}

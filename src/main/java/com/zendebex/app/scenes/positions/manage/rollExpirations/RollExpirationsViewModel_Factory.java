/*
 * Creates RollExpirationsViewModel instances for Dagger from one ManagePositionsCoordinator
 * provider. The get method resolves that provider each time and passes the coordinator to
 * newInstance. The create method wraps a provider in a new factory.
 */
package com.zendebex.app.scenes.positions.manage.rollExpirations;

import com.zendebex.app.scenes.positions.manage.ManagePositionsCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RollExpirationsViewModel_Factory implements Factory<RollExpirationsViewModel> {
  private final Provider<ManagePositionsCoordinator> coordinatorProvider;

  public RollExpirationsViewModel_Factory(
      Provider<ManagePositionsCoordinator> coordinatorProvider) {
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public RollExpirationsViewModel get() {
    // The coordinator is resolved at call time, so its lifetime follows the provider's scoping.
    return newInstance(coordinatorProvider.get());
  }

  public static RollExpirationsViewModel_Factory create(
      Provider<ManagePositionsCoordinator> coordinatorProvider) {
    return new RollExpirationsViewModel_Factory(coordinatorProvider);
  }

  public static RollExpirationsViewModel newInstance(ManagePositionsCoordinator coordinator) {
    return new RollExpirationsViewModel(coordinator);
  }
}

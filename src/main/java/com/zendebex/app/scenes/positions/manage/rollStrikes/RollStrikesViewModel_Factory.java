/*
 * Builds RollStrikesViewModel instances for Dagger from a provider of ManagePositionsCoordinator.
 * get asks the provider for a coordinator on every call and passes it to newInstance. Whether view
 * models share one coordinator therefore depends on how that provider is scoped. newInstance lets
 * code that already holds a coordinator skip the provider entirely.
 */
package com.zendebex.app.scenes.positions.manage.rollStrikes;

import com.zendebex.app.scenes.positions.manage.ManagePositionsCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RollStrikesViewModel_Factory implements Factory<RollStrikesViewModel> {
  private final Provider<ManagePositionsCoordinator> coordinatorProvider;

  public RollStrikesViewModel_Factory(Provider<ManagePositionsCoordinator> coordinatorProvider) {
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public RollStrikesViewModel get() {
    return newInstance(coordinatorProvider.get());
  }

  public static RollStrikesViewModel_Factory create(
      Provider<ManagePositionsCoordinator> coordinatorProvider) {
    return new RollStrikesViewModel_Factory(coordinatorProvider);
  }

  public static RollStrikesViewModel newInstance(ManagePositionsCoordinator coordinator) {
    return new RollStrikesViewModel(coordinator);
  }
}

/*
 * Creates ClosePositionAtProfitViewModel instances for Dagger from a ManagePositionsCoordinator
 * provider and a RunLoop provider. The get method resolves both providers and passes the resulting
 * objects to newInstance, which calls the view model constructor. The create method builds the
 * factory from the two providers.
 */
package com.zendebex.app.scenes.positions.manage.closeAtProfit;

import com.zendebex.app.scenes.positions.manage.ManagePositionsCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class ClosePositionAtProfitViewModel_Factory implements Factory<ClosePositionAtProfitViewModel> {
  private final Provider<ManagePositionsCoordinator> coordinatorProvider;

  private final Provider<RunLoop> runLoopProvider;

  public ClosePositionAtProfitViewModel_Factory(
      Provider<ManagePositionsCoordinator> coordinatorProvider,
      Provider<RunLoop> runLoopProvider) {
    this.coordinatorProvider = coordinatorProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public ClosePositionAtProfitViewModel get() {
    // The coordinator comes first and the run loop second, matching the constructor's parameter
    // order. Each call resolves both providers again.
    return newInstance(coordinatorProvider.get(), runLoopProvider.get());
  }

  public static ClosePositionAtProfitViewModel_Factory create(
      Provider<ManagePositionsCoordinator> coordinatorProvider,
      Provider<RunLoop> runLoopProvider) {
    return new ClosePositionAtProfitViewModel_Factory(coordinatorProvider, runLoopProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build the view model without a
   * factory or any providers.
   */
  public static ClosePositionAtProfitViewModel newInstance(
      ManagePositionsCoordinator coordinatorProvider, RunLoop runLoopProvider) {
    return new ClosePositionAtProfitViewModel(coordinatorProvider, runLoopProvider);
  }
}

/*
 * Supplies ManagePositionsViewModel instances to Dagger from four providers: the
 * selected-positions manager, the action menu factory, the run loop and the coordinator. Each get
 * call resolves all four providers at that moment and passes the results to newInstance. Whether
 * each view model shares those dependencies or gets fresh ones depends on how the providers are
 * scoped. The create method builds the factory itself, and newInstance lets code that already
 * holds the four dependencies construct the view model directly.
 */
package com.zendebex.app.scenes.positions.manage;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.position.MobileManagePositionActionMenuFactory;
import tasty.runloop.RunLoop;
import tasty.ui.position.SelectedPositionsManager;

public final class ManagePositionsViewModel_Factory implements Factory<ManagePositionsViewModel> {
  /**
   * There is one provider per constructor argument, each kept unresolved so nothing is looked up
   * until get runs.
   */
  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  private final Provider<MobileManagePositionActionMenuFactory> menuFactoryProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<ManagePositionsCoordinator> coordinatorProvider;

  public ManagePositionsViewModel_Factory(
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<MobileManagePositionActionMenuFactory> menuFactoryProvider,
      Provider<RunLoop> runLoopProvider, Provider<ManagePositionsCoordinator> coordinatorProvider) {
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.menuFactoryProvider = menuFactoryProvider;
    this.runLoopProvider = runLoopProvider;
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public ManagePositionsViewModel get() {
    // Providers are resolved left to right in constructor order. If any of them throws, no view
    // model is built and the exception propagates to the caller.
    return newInstance(selectedPositionsManagerProvider.get(), menuFactoryProvider.get(), runLoopProvider.get(), coordinatorProvider.get());
  }

  public static ManagePositionsViewModel_Factory create(
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<MobileManagePositionActionMenuFactory> menuFactoryProvider,
      Provider<RunLoop> runLoopProvider, Provider<ManagePositionsCoordinator> coordinatorProvider) {
    return new ManagePositionsViewModel_Factory(selectedPositionsManagerProvider, menuFactoryProvider, runLoopProvider, coordinatorProvider);
  }

  public static ManagePositionsViewModel newInstance(
      SelectedPositionsManager selectedPositionsManager,
      MobileManagePositionActionMenuFactory menuFactory, RunLoop runLoop,
      ManagePositionsCoordinator coordinator) {
    // The call is positional, so argument order has to match the ManagePositionsViewModel
    // constructor exactly.
    return new ManagePositionsViewModel(selectedPositionsManager, menuFactory, runLoop, coordinator);
  }
}

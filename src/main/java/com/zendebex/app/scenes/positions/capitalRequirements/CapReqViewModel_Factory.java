/*
 * Builds CapReqViewModel objects by resolving six dependencies from Providers and passing them to
 * the constructor in a fixed order. Each get() pulls fresh values and routes them through
 * newInstance, so both paths build the view model the same way, while create is a static route to
 * the constructor that resolves nothing.
 */
package com.zendebex.app.scenes.positions.capitalRequirements;

import com.cylania.net.AppSession;
import com.cylania.tw.net.AppTwSession;
import com.zendebex.app.scenes.positions.PositionsCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.bouletable.BouleTableConfiguration;
import tasty.runloop.RunLoop;
import tasty.ui.position.CapitalRequirementsManager;
import tasty.ui.position.CapitalRequirementsRow;

public final class CapReqViewModel_Factory implements Factory {
  private final Provider<BouleTableConfiguration<CapitalRequirementsRow>> tableConfigurationProvider;

  private final Provider<CapitalRequirementsManager> capReqManagerProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<PositionsCoordinator> coordinatorProvider;

  public CapReqViewModel_Factory(
      Provider<BouleTableConfiguration<CapitalRequirementsRow>> tableConfigurationProvider,
      Provider<CapitalRequirementsManager> capReqManagerProvider,
      Provider<AppTwSession> appTwSessionProvider, Provider<AppSession> appSessionProvider,
      Provider<RunLoop> runLoopProvider, Provider<PositionsCoordinator> coordinatorProvider) {
    this.tableConfigurationProvider = tableConfigurationProvider;
    this.capReqManagerProvider = capReqManagerProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.appSessionProvider = appSessionProvider;
    this.runLoopProvider = runLoopProvider;
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public CapReqViewModel get() {
    // Arguments are evaluated left to right, so the table configuration provider is asked first
    // and the coordinator provider last; if one get() throws, the later providers are not queried
    // and no view model is made.
    return newInstance(tableConfigurationProvider.get(), capReqManagerProvider.get(), appTwSessionProvider.get(), appSessionProvider.get(), runLoopProvider.get(), coordinatorProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it only keeps the providers and resolves
   * nothing until get() runs.
   */
  public static CapReqViewModel_Factory create(
      Provider<BouleTableConfiguration<CapitalRequirementsRow>> tableConfigurationProvider,
      Provider<CapitalRequirementsManager> capReqManagerProvider,
      Provider<AppTwSession> appTwSessionProvider, Provider<AppSession> appSessionProvider,
      Provider<RunLoop> runLoopProvider, Provider<PositionsCoordinator> coordinatorProvider) {
    return new CapReqViewModel_Factory(tableConfigurationProvider, capReqManagerProvider, appTwSessionProvider, appSessionProvider, runLoopProvider, coordinatorProvider);
  }

  /**
   * Takes already-resolved values, so callers can build the view model without Providers; every
   * call runs the constructor and returns a new object.
   */
  public static CapReqViewModel newInstance(
      BouleTableConfiguration<CapitalRequirementsRow> tableConfiguration,
      CapitalRequirementsManager capReqManager, AppTwSession appTwSession,
      AppSession appSession, RunLoop runLoop, PositionsCoordinator coordinator) {
    return new CapReqViewModel(tableConfiguration, capReqManager, appTwSession, appSession, runLoop, coordinator);
  }
}

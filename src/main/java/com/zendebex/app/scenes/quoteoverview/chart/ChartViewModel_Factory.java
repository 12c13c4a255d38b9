/*
 * Creates ChartViewModel instances from six providers: chart state, the selected-security view
 * model, managers for an underlying's working order statuses and position entries, a run loop and
 * the app session. The constructor stores the providers without calling them. Only get resolves
 * them, making one call per provider in constructor-argument order, and hands the results to
 * newInstance, which invokes the ChartViewModel constructor. create is a static wrapper over the
 * constructor, and newInstance can be used alone when the dependencies are at hand.
 */
package com.zendebex.app.scenes.quoteoverview.chart;

import com.cylania.dx.model.ChartState;
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;
import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

public final class ChartViewModel_Factory implements Factory {
  private final Provider<ChartState> chartStateProvider;

  private final Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<MobileAppSession> mobileAppSessionProvider;

  public ChartViewModel_Factory(Provider<ChartState> chartStateProvider,
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider,
      Provider<RunLoop> runLoopProvider, Provider<MobileAppSession> mobileAppSessionProvider) {
    // Holding providers instead of values delays building the dependencies until a view model is
    // requested, and lets each request see the current results of the providers.
    this.chartStateProvider = chartStateProvider;
    this.selectedSecurityViewModelProvider = selectedSecurityViewModelProvider;
    this.underlyingWorkingOrderStatusesManagerProvider = underlyingWorkingOrderStatusesManagerProvider;
    this.underlyingPositionEntriesMapManagerProvider = underlyingPositionEntriesMapManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.mobileAppSessionProvider = mobileAppSessionProvider;
  }

  @Override
  public ChartViewModel get() {
    // Builds a fresh ChartViewModel on each call. Whether the chart state, managers and session
    // are shared across view models is decided by what the providers return, not here.
    return newInstance(chartStateProvider.get(), selectedSecurityViewModelProvider.get(), underlyingWorkingOrderStatusesManagerProvider.get(), underlyingPositionEntriesMapManagerProvider.get(), runLoopProvider.get(), mobileAppSessionProvider.get());
  }

  public static ChartViewModel_Factory create(Provider<ChartState> chartStateProvider,
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider,
      Provider<RunLoop> runLoopProvider, Provider<MobileAppSession> mobileAppSessionProvider) {
    return new ChartViewModel_Factory(chartStateProvider, selectedSecurityViewModelProvider, underlyingWorkingOrderStatusesManagerProvider, underlyingPositionEntriesMapManagerProvider, runLoopProvider, mobileAppSessionProvider);
  }

  public static ChartViewModel newInstance(ChartState chartState,
      SelectedSecurityViewModel selectedSecurityViewModel,
      UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager,
      UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager, RunLoop runLoop,
      MobileAppSession mobileAppSession) {
    // No validation occurs here, so a null from any provider reaches the ChartViewModel
    // constructor as it is.
    return new ChartViewModel(chartState, selectedSecurityViewModel, underlyingWorkingOrderStatusesManager, underlyingPositionEntriesMapManager, runLoop, mobileAppSession);
  }
}

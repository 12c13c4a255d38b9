/*
 * Supplies QuoteOverviewPositionsViewModel instances to Dagger from five providers: the
 * selected-security view model, the underlying position entries map manager, the manage-position
 * action menu factory, a RunLoop and the selected positions manager. create stores the providers,
 * get resolves all five on each call, and newInstance passes the resolved objects to the view
 * model constructor in a fixed order. Nothing is kept between calls beyond the providers
 * themselves.
 */
package com.zendebex.app.scenes.quoteoverview.positions;

import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.position.MobileManagePositionActionMenuFactory;
import tasty.runloop.RunLoop;
import tasty.ui.position.SelectedPositionsManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

public final class QuoteOverviewPositionsViewModel_Factory implements Factory {
  private final Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider;

  private final Provider<MobileManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider;

  /**
   * The RunLoop is only passed through to the view model; this class schedules nothing on it.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  public QuoteOverviewPositionsViewModel_Factory(
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider,
      Provider<MobileManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider) {
    this.selectedSecurityViewModelProvider = selectedSecurityViewModelProvider;
    this.underlyingPositionEntriesMapManagerProvider = underlyingPositionEntriesMapManagerProvider;
    this.managePositionActionMenuFactoryProvider = managePositionActionMenuFactoryProvider;
    this.runLoopProvider = runLoopProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
  }

  @Override
  public QuoteOverviewPositionsViewModel get() {
    // Each provider is read once per get, left to right, so a provider that throws stops
    // construction before the later providers are touched and no view model is returned.
    return newInstance(selectedSecurityViewModelProvider.get(), underlyingPositionEntriesMapManagerProvider.get(), managePositionActionMenuFactoryProvider.get(), runLoopProvider.get(), selectedPositionsManagerProvider.get());
  }

  public static QuoteOverviewPositionsViewModel_Factory create(
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider,
      Provider<MobileManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider) {
    return new QuoteOverviewPositionsViewModel_Factory(selectedSecurityViewModelProvider, underlyingPositionEntriesMapManagerProvider, managePositionActionMenuFactoryProvider, runLoopProvider, selectedPositionsManagerProvider);
  }

  /**
   * Parameter order mirrors both get and the view model constructor; since all five parameter
   * types differ, the compiler rejects a mismatched order instead of silently mixing up arguments.
   */
  public static QuoteOverviewPositionsViewModel newInstance(
      SelectedSecurityViewModel selectedSecurityViewModel,
      UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager,
      MobileManagePositionActionMenuFactory managePositionActionMenuFactory, RunLoop runLoop,
      SelectedPositionsManager selectedPositionsManager) {
    return new QuoteOverviewPositionsViewModel(selectedSecurityViewModel, underlyingPositionEntriesMapManager, managePositionActionMenuFactory, runLoop, selectedPositionsManager);
  }
}

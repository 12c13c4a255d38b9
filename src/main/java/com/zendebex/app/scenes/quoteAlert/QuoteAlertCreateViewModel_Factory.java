/*
 * Assembles QuoteAlertCreateViewModel from five collaborators for Dagger: the alerts manager, the
 * selected-security view model, a run loop, the home coordinator and the quote-alert coordinator.
 * The constructor and create only keep the five providers. get resolves all five at call time and
 * forwards them to newInstance, which calls the view model's constructor in the same argument
 * order. Callers holding ready-made instances can call newInstance directly and bypass the
 * providers.
 */
package com.zendebex.app.scenes.quoteAlert;

import com.cylania.ui.manager.QuoteAlertsManager;
import com.zendebex.app.scenes.home.HomeCoordinator;
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class QuoteAlertCreateViewModel_Factory implements Factory<QuoteAlertCreateViewModel> {
  private final Provider<QuoteAlertsManager> quoteAlertsManagerProvider;

  private final Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  private final Provider<QuoteAlertCoordinator> coordinatorProvider;

  /**
   * Storing providers instead of values defers every lookup to get. This means building the
   * factory never forces the dependencies to exist yet.
   */
  public QuoteAlertCreateViewModel_Factory(
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<QuoteAlertCoordinator> coordinatorProvider) {
    this.quoteAlertsManagerProvider = quoteAlertsManagerProvider;
    this.selectedSecurityViewModelProvider = selectedSecurityViewModelProvider;
    this.runLoopProvider = runLoopProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public QuoteAlertCreateViewModel get() {
    // Each provider is queried in the constructor's parameter order, once per get call. Each new
    // view model therefore receives whatever each provider returns at that moment: a shared
    // instance if that binding is scoped, otherwise a fresh one.
    return newInstance(quoteAlertsManagerProvider.get(), selectedSecurityViewModelProvider.get(), runLoopProvider.get(), homeCoordinatorProvider.get(), coordinatorProvider.get());
  }

  public static QuoteAlertCreateViewModel_Factory create(
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<QuoteAlertCoordinator> coordinatorProvider) {
    return new QuoteAlertCreateViewModel_Factory(quoteAlertsManagerProvider, selectedSecurityViewModelProvider, runLoopProvider, homeCoordinatorProvider, coordinatorProvider);
  }

  /**
   * The arguments pass through unchanged. Swapping two arguments of the same type here would
   * compile but miswire the view model.
   */
  public static QuoteAlertCreateViewModel newInstance(QuoteAlertsManager quoteAlertsManager,
      SelectedSecurityViewModel selectedSecurityViewModel, RunLoop runLoop,
      HomeCoordinator homeCoordinator, QuoteAlertCoordinator coordinator) {
    return new QuoteAlertCreateViewModel(quoteAlertsManager, selectedSecurityViewModel, runLoop, homeCoordinator, coordinator);
  }
}

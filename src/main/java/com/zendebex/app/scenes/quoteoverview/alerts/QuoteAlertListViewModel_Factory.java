/*
 * Builds QuoteAlertListViewModel instances for Dagger from five providers: an alerts manager, the
 * selected-security view model, a run loop, an alert coordinator and the app session. create
 * stores the providers, and get resolves each one once per call and passes the results to
 * newInstance, which runs the constructor. Callers that already hold the dependencies can call
 * newInstance directly and skip the providers.
 */
package com.zendebex.app.scenes.quoteoverview.alerts;

import com.cylania.ui.manager.QuoteAlertsManager;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCoordinator;
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;
import tasty.runloop.RunLoop;

/**
 * Implements the raw Factory type, so the covariant QuoteAlertListViewModel return of get is what
 * callers see when they hold this class rather than the interface.
 */
public final class QuoteAlertListViewModel_Factory implements Factory {
  private final Provider<QuoteAlertsManager> quoteAlertsManagerProvider;

  private final Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<QuoteAlertCoordinator> coordinatorProvider;

  private final Provider<MobileAppSession> mobileAppSessionProvider;

  public QuoteAlertListViewModel_Factory(Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<RunLoop> runLoopProvider, Provider<QuoteAlertCoordinator> coordinatorProvider,
      Provider<MobileAppSession> mobileAppSessionProvider) {
    this.quoteAlertsManagerProvider = quoteAlertsManagerProvider;
    this.selectedSecurityViewModelProvider = selectedSecurityViewModelProvider;
    this.runLoopProvider = runLoopProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.mobileAppSessionProvider = mobileAppSessionProvider;
  }

  @Override
  public QuoteAlertListViewModel get() {
    // Providers are resolved in constructor-argument order, and every call yields a new view model
    // even when the providers hand back shared dependencies.
    return newInstance(quoteAlertsManagerProvider.get(), selectedSecurityViewModelProvider.get(), runLoopProvider.get(), coordinatorProvider.get(), mobileAppSessionProvider.get());
  }

  public static QuoteAlertListViewModel_Factory create(
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<RunLoop> runLoopProvider, Provider<QuoteAlertCoordinator> coordinatorProvider,
      Provider<MobileAppSession> mobileAppSessionProvider) {
    return new QuoteAlertListViewModel_Factory(quoteAlertsManagerProvider, selectedSecurityViewModelProvider, runLoopProvider, coordinatorProvider, mobileAppSessionProvider);
  }

  public static QuoteAlertListViewModel newInstance(QuoteAlertsManager quoteAlertsManager,
      SelectedSecurityViewModel selectedSecurityViewModel, RunLoop runLoop,
      QuoteAlertCoordinator coordinator, MobileAppSession mobileAppSession) {
    // No null checks happen here, so whatever the providers return reaches the constructor
    // unchanged.
    return new QuoteAlertListViewModel(quoteAlertsManager, selectedSecurityViewModel, runLoop, coordinator, mobileAppSession);
  }
}

/*
 * Supplies QuoteAlertFilterViewModel objects from two providers, an alerts manager and an alert
 * coordinator. get pulls one value from each and forwards them to newInstance, which calls the
 * two-argument constructor.
 */
package com.zendebex.app.scenes.quoteoverview.alerts.filter;

import com.cylania.ui.manager.QuoteAlertsManager;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuoteAlertFilterViewModel_Factory implements Factory {
  private final Provider<QuoteAlertsManager> quoteAlertsManagerProvider;

  private final Provider<QuoteAlertCoordinator> coordinatorProvider;

  public QuoteAlertFilterViewModel_Factory(Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
      Provider<QuoteAlertCoordinator> coordinatorProvider) {
    this.quoteAlertsManagerProvider = quoteAlertsManagerProvider;
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public QuoteAlertFilterViewModel get() {
    // The manager is fetched before the coordinator, matching the constructor's parameter order,
    // and a new view model is built on every call.
    return newInstance(quoteAlertsManagerProvider.get(), coordinatorProvider.get());
  }

  public static QuoteAlertFilterViewModel_Factory create(
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
      Provider<QuoteAlertCoordinator> coordinatorProvider) {
    return new QuoteAlertFilterViewModel_Factory(quoteAlertsManagerProvider, coordinatorProvider);
  }

  public static QuoteAlertFilterViewModel newInstance(QuoteAlertsManager quoteAlertsManager,
      QuoteAlertCoordinator coordinator) {
    // Static and free of providers, so it can be called with dependencies that are already in
    // hand.
    return new QuoteAlertFilterViewModel(quoteAlertsManager, coordinator);
  }
}

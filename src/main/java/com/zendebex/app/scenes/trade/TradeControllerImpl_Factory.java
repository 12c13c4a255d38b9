/*
 * Builds TradeControllerImpl objects from four dependencies. The constructor stores one provider
 * each. get() resolves all four and hands them to newInstance, which calls the controller
 * constructor in the same argument order. create() is a static equivalent of the constructor.
 * newInstance serves callers that already hold the four resolved objects.
 */
package com.zendebex.app.scenes.trade;

import com.cylania.tw.amargination.TwAmarginationDryRunManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.mobile.position.MobileManagePositionActionMenuFactory;

public final class TradeControllerImpl_Factory implements Factory<TradeControllerImpl> {
  /**
   * Supplies the TradeCoordinator that becomes the controller's first constructor argument.
   */
  private final Provider<TradeCoordinator> coordinatorProvider;

  private final Provider<MobileManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<TwAmarginationDryRunManager> amarginationDryRunManagerProvider;

  public TradeControllerImpl_Factory(Provider<TradeCoordinator> coordinatorProvider,
      Provider<MobileManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<TwAmarginationDryRunManager> amarginationDryRunManagerProvider) {
    // Stores the references only; nothing is resolved until get().
    this.coordinatorProvider = coordinatorProvider;
    this.managePositionActionMenuFactoryProvider = managePositionActionMenuFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.amarginationDryRunManagerProvider = amarginationDryRunManagerProvider;
  }

  @Override
  public TradeControllerImpl get() {
    // The arguments are evaluated left to right, so the coordinator is resolved first and the
    // dry-run manager last. Because of this, a failing coordinator provider prevents the other
    // three from being queried.
    return newInstance(coordinatorProvider.get(), managePositionActionMenuFactoryProvider.get(), analyticsManagerProvider.get(), amarginationDryRunManagerProvider.get());
  }

  public static TradeControllerImpl_Factory create(
      Provider<TradeCoordinator> coordinatorProvider,
      Provider<MobileManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<TwAmarginationDryRunManager> amarginationDryRunManagerProvider) {
    // Same result as the constructor with these four providers.
    return new TradeControllerImpl_Factory(coordinatorProvider, managePositionActionMenuFactoryProvider, analyticsManagerProvider, amarginationDryRunManagerProvider);
  }

  public static TradeControllerImpl newInstance(TradeCoordinator coordinator,
      MobileManagePositionActionMenuFactory managePositionActionMenuFactory,
      AnalyticsManager analyticsManager,
      TwAmarginationDryRunManager amarginationDryRunManager) {
    // No providers are involved, so the caller is responsible for supplying all four objects.
    return new TradeControllerImpl(coordinator, managePositionActionMenuFactory, analyticsManager, amarginationDryRunManager);
  }
}

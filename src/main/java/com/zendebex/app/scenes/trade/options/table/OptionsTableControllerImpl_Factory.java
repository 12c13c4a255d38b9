/*
 * Builds OptionsTableControllerImpl objects from seven dependencies: the TradeCoordinator, an
 * Android Context, the SelectedPositionsManager, the OrderEntryManager, an
 * OptionsTableTradePanelDelegate, the ProTableManager and the MobileAppSession. The factory keeps
 * one provider per dependency and resolves them only when get is called, so building the factory
 * itself creates none of these objects. newInstance is the single place that calls the controller
 * constructor. It serves both get and callers that already hold the dependencies.
 */
package com.zendebex.app.scenes.trade.options.table;

import android.content.Context;

import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.zendebex.app.scenes.trade.TradeCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;
import tasty.ui.orderentry.table.ProTableManager;
import tasty.ui.position.SelectedPositionsManager;

public final class OptionsTableControllerImpl_Factory implements Factory {
  private final Provider<TradeCoordinator> coordinatorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<OptionsTableTradePanelDelegate> tradePanelDelegateProvider;

  private final Provider<ProTableManager> proTableManagerProvider;

  private final Provider<MobileAppSession> mobileAppSessionProvider;

  public OptionsTableControllerImpl_Factory(Provider<TradeCoordinator> coordinatorProvider,
      Provider<Context> contextProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OptionsTableTradePanelDelegate> tradePanelDelegateProvider,
      Provider<ProTableManager> proTableManagerProvider,
      Provider<MobileAppSession> mobileAppSessionProvider) {
    this.coordinatorProvider = coordinatorProvider;
    this.contextProvider = contextProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.tradePanelDelegateProvider = tradePanelDelegateProvider;
    this.proTableManagerProvider = proTableManagerProvider;
    this.mobileAppSessionProvider = mobileAppSessionProvider;
  }

  @Override
  public OptionsTableControllerImpl get() {
    // Providers are queried left to right in argument order, coordinator first and mobile session
    // last. A provider that throws stops the chain, so later providers are not called and no
    // controller is created. Because every get call asks again, the provider bindings decide
    // whether two controllers share an instance such as the OrderEntryManager.
    return newInstance(coordinatorProvider.get(), contextProvider.get(), selectedPositionsManagerProvider.get(), orderEntryManagerProvider.get(), tradePanelDelegateProvider.get(), proTableManagerProvider.get(), mobileAppSessionProvider.get());
  }

  public static OptionsTableControllerImpl_Factory create(
      Provider<TradeCoordinator> coordinatorProvider, Provider<Context> contextProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OptionsTableTradePanelDelegate> tradePanelDelegateProvider,
      Provider<ProTableManager> proTableManagerProvider,
      Provider<MobileAppSession> mobileAppSessionProvider) {
    return new OptionsTableControllerImpl_Factory(coordinatorProvider, contextProvider, selectedPositionsManagerProvider, orderEntryManagerProvider, tradePanelDelegateProvider, proTableManagerProvider, mobileAppSessionProvider);
  }

  /**
   * Arguments reach the controller constructor in exactly this order, and none are checked for
   * null.
   */
  public static OptionsTableControllerImpl newInstance(TradeCoordinator coordinator, Context context,
      SelectedPositionsManager selectedPositionsManager, OrderEntryManager orderEntryManager,
      OptionsTableTradePanelDelegate tradePanelDelegate, ProTableManager proTableManager,
      MobileAppSession mobileAppSession) {
    return new OptionsTableControllerImpl(coordinator, context, selectedPositionsManager, orderEntryManager, tradePanelDelegate, proTableManager, mobileAppSession);
  }
}

/*
 * Builds TradeInformationBoulangerieDelegateImpl objects from five Providers: the order-entry
 * loading state, the OrderEntryManager, the AppSession, the SelectedPositionsManager and a
 * RunLoop. Creating the factory only keeps the providers. get() resolves all five at call time and
 * passes them to newInstance(), which calls the delegate constructor. Because resolution is
 * deferred, the factory can exist before its dependencies are ready, as long as they are available
 * by the first get().
 */
package com.zendebex.app.scenes.trade.header;

import com.cylania.net.AppSession;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.position.SelectedPositionsManager;

public final class TradeInformationBoulangerieDelegateImpl_Factory implements Factory<TradeInformationBoulangerieDelegateImpl> {
  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  /**
   * Holds the providers unresolved; nothing is checked for null until get() calls them.
   */
  public TradeInformationBoulangerieDelegateImpl_Factory(
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<AppSession> appSessionProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.appSessionProvider = appSessionProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public TradeInformationBoulangerieDelegateImpl get() {
    // Fetches each dependency afresh and returns a new delegate on every call; the argument order,
    // loading state first and RunLoop last, must match newInstance().
    return newInstance(orderEntryLoadingStateProvider.get(), orderEntryManagerProvider.get(), appSessionProvider.get(), selectedPositionsManagerProvider.get(), runLoopProvider.get());
  }

  /**
   * Static form of the constructor with identical parameters.
   */
  public static TradeInformationBoulangerieDelegateImpl_Factory create(
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<AppSession> appSessionProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new TradeInformationBoulangerieDelegateImpl_Factory(orderEntryLoadingStateProvider, orderEntryManagerProvider, appSessionProvider, selectedPositionsManagerProvider, runLoopProvider);
  }

  /**
   * Builds the delegate from values already in hand, skipping the providers entirely.
   */
  public static TradeInformationBoulangerieDelegateImpl newInstance(
      OrderEntryLoadingState orderEntryLoadingState, OrderEntryManager orderEntryManager,
      AppSession appSession, SelectedPositionsManager selectedPositionsManager, RunLoop runLoop) {
    return new TradeInformationBoulangerieDelegateImpl(orderEntryLoadingState, orderEntryManager, appSession, selectedPositionsManager, runLoop);
  }
}

/*
 * Assembles the top-level BracketOrderViewModel for Dagger from twelve providers. The inputs are
 * the bracket and general order entry managers, analytics, the run loop, the trade session, the
 * trade and home coordinators, and one view model per screen section: position, trigger, profit,
 * loss and summary. get resolves every provider in constructor order and passes the results to
 * newInstance. When the section providers are backed by their own factories, resolving this one
 * also builds their dependencies. For example, the loss section pulls in its price and percent
 * mutator factories.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel;

import com.cylania.trade.model.TradeSession;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.zendebex.app.scenes.home.HomeCoordinator;
import com.zendebex.app.scenes.trade.TradeCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketOrderViewModel_Factory implements Factory<BracketOrderViewModel> {
  /**
   * This bracket-specific manager is distinct from the OrderEntryManager further down. Both are
   * handed to the view model.
   */
  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TradeCoordinator> tradeCoordinatorProvider;

  /**
   * This general order entry manager is a separate dependency from
   * bracketOrderEntryManagerProvider. Do not merge them when rewiring.
   */
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  /**
   * The five section view models are held as providers, so none of them, nor anything they depend
   * on, is built until get runs.
   */
  private final Provider<BracketPositionEntryViewModel> positionEntryViewModelProvider;

  private final Provider<BracketTriggerEntryViewModel> triggerEntryViewModelProvider;

  private final Provider<BracketProfitEntryViewModel> profitEntryViewModelProvider;

  private final Provider<BracketLossEntryViewModel> lossEntryViewModelProvider;

  private final Provider<BracketSummaryViewModel> summaryViewModelProvider;

  public BracketOrderViewModel_Factory(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<RunLoop> runLoopProvider,
      Provider<TradeCoordinator> tradeCoordinatorProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<BracketPositionEntryViewModel> positionEntryViewModelProvider,
      Provider<BracketTriggerEntryViewModel> triggerEntryViewModelProvider,
      Provider<BracketProfitEntryViewModel> profitEntryViewModelProvider,
      Provider<BracketLossEntryViewModel> lossEntryViewModelProvider,
      Provider<BracketSummaryViewModel> summaryViewModelProvider) {
    // Each assignment stores a provider only. Nothing is resolved here, so constructing this
    // factory has no side effects on the dependencies.
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.tradeCoordinatorProvider = tradeCoordinatorProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.positionEntryViewModelProvider = positionEntryViewModelProvider;
    this.triggerEntryViewModelProvider = triggerEntryViewModelProvider;
    this.profitEntryViewModelProvider = profitEntryViewModelProvider;
    this.lossEntryViewModelProvider = lossEntryViewModelProvider;
    this.summaryViewModelProvider = summaryViewModelProvider;
  }

  @Override
  public BracketOrderViewModel get() {
    // All twelve parameters have different types. A reordering in newInstance that is not matched
    // here therefore fails to compile instead of silently swapping two values.
    return newInstance(bracketOrderEntryManagerProvider.get(), analyticsManagerProvider.get(), runLoopProvider.get(), tradeCoordinatorProvider.get(), orderEntryManagerProvider.get(), tradeSessionProvider.get(), homeCoordinatorProvider.get(), positionEntryViewModelProvider.get(), triggerEntryViewModelProvider.get(), profitEntryViewModelProvider.get(), lossEntryViewModelProvider.get(), summaryViewModelProvider.get());
  }

  public static BracketOrderViewModel_Factory create(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<RunLoop> runLoopProvider,
      Provider<TradeCoordinator> tradeCoordinatorProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<BracketPositionEntryViewModel> positionEntryViewModelProvider,
      Provider<BracketTriggerEntryViewModel> triggerEntryViewModelProvider,
      Provider<BracketProfitEntryViewModel> profitEntryViewModelProvider,
      Provider<BracketLossEntryViewModel> lossEntryViewModelProvider,
      Provider<BracketSummaryViewModel> summaryViewModelProvider) {
    // This is the static counterpart of the constructor used by Dagger wiring. It takes the same
    // twelve providers in the same order.
    return new BracketOrderViewModel_Factory(bracketOrderEntryManagerProvider, analyticsManagerProvider, runLoopProvider, tradeCoordinatorProvider, orderEntryManagerProvider, tradeSessionProvider, homeCoordinatorProvider, positionEntryViewModelProvider, triggerEntryViewModelProvider, profitEntryViewModelProvider, lossEntryViewModelProvider, summaryViewModelProvider);
  }

  public static BracketOrderViewModel newInstance(
      BracketOrderEntryManager bracketOrderEntryManager, AnalyticsManager analyticsManager,
      RunLoop runLoop, TradeCoordinator tradeCoordinator, OrderEntryManager orderEntryManager,
      TradeSession tradeSession, HomeCoordinator homeCoordinator,
      BracketPositionEntryViewModel positionEntryViewModel,
      BracketTriggerEntryViewModel triggerEntryViewModel,
      BracketProfitEntryViewModel profitEntryViewModel,
      BracketLossEntryViewModel lossEntryViewModel,
      BracketSummaryViewModel summaryViewModel) {
    // This builds the view model from already resolved values. Calling it directly skips every
    // provider, so callers must supply each section view model themselves.
    return new BracketOrderViewModel(bracketOrderEntryManager, analyticsManager, runLoop, tradeCoordinator, orderEntryManager, tradeSession, homeCoordinator, positionEntryViewModel, triggerEntryViewModel, profitEntryViewModel, lossEntryViewModel, summaryViewModel);
  }
}

/*
 * Creates TriggerEntryViewModel instances from three providers: the bracket order entry manager,
 * the run loop and an OrderEntryPricingState. get() obtains one value from each provider every
 * time it is called and passes them, in constructor order, to newInstance. Unlike the stop-loss
 * and close-at-profit factories, it takes no time-in-force model and no price view model factory.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.viewModel;

import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class TriggerEntryViewModel_Factory implements Factory {
  private final Provider<BracketOrderEntryManager> managerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  public TriggerEntryViewModel_Factory(Provider<BracketOrderEntryManager> managerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider) {
    this.managerProvider = managerProvider;
    this.runLoopProvider = runLoopProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
  }

  @Override
  public TriggerEntryViewModel get() {
    // A fresh view model is built on each call; whether the manager, run loop or pricing state is
    // shared depends on how their providers are scoped.
    return newInstance(managerProvider.get(), runLoopProvider.get(), orderEntryPricingStateProvider.get());
  }

  public static TriggerEntryViewModel_Factory create(
      Provider<BracketOrderEntryManager> managerProvider, Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider) {
    return new TriggerEntryViewModel_Factory(managerProvider, runLoopProvider, orderEntryPricingStateProvider);
  }

  public static TriggerEntryViewModel newInstance(BracketOrderEntryManager manager,
      RunLoop runLoop, OrderEntryPricingState orderEntryPricingState) {
    return new TriggerEntryViewModel(manager, runLoop, orderEntryPricingState);
  }
}

/*
 * Builds BracketOrderConfirmationViewModel instances for a Dagger graph from two providers, a
 * bracket order entry manager and a run loop. get() pulls one value from each provider at call
 * time and hands both to newInstance, which is the only place the constructor is called. The
 * static create() is the entry point that wires the providers in.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.viewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketOrderConfirmationViewModel_Factory implements Factory {
  private final Provider<BracketOrderEntryManager> managerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public BracketOrderConfirmationViewModel_Factory(Provider<BracketOrderEntryManager> managerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.managerProvider = managerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public BracketOrderConfirmationViewModel get() {
    return newInstance(managerProvider.get(), runLoopProvider.get());
  }

  public static BracketOrderConfirmationViewModel_Factory create(
      Provider<BracketOrderEntryManager> managerProvider, Provider<RunLoop> runLoopProvider) {
    return new BracketOrderConfirmationViewModel_Factory(managerProvider, runLoopProvider);
  }

  public static BracketOrderConfirmationViewModel newInstance(BracketOrderEntryManager manager,
      RunLoop runLoop) {
    return new BracketOrderConfirmationViewModel(manager, runLoop);
  }
}

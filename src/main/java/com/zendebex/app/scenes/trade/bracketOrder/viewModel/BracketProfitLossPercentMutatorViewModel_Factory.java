/*
 * Builds BracketProfitLossPercentMutatorViewModel objects that need an orderType given at call
 * time, plus a BracketOrderEntryManager and a RunLoop from providers. The class does not implement
 * Dagger's Factory, because its get takes an argument.
 * BracketProfitLossPercentMutatorViewModel_Factory_Impl exposes it through the view model's
 * Factory interface.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketProfitLossPercentMutatorViewModel_Factory {
  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public BracketProfitLossPercentMutatorViewModel_Factory(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  /**
   * orderType is passed through unchanged. The manager and run loop are read from the providers on
   * every call, and each call returns a new view model.
   */
  public BracketProfitLossPercentMutatorViewModel get(BracketOrderType orderType) {
    return newInstance(bracketOrderEntryManagerProvider.get(), runLoopProvider.get(), orderType);
  }

  public static BracketProfitLossPercentMutatorViewModel_Factory create(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new BracketProfitLossPercentMutatorViewModel_Factory(bracketOrderEntryManagerProvider, runLoopProvider);
  }

  public static BracketProfitLossPercentMutatorViewModel newInstance(
      BracketOrderEntryManager bracketOrderEntryManager, RunLoop runLoop,
      BracketOrderType orderType) {
    // The constructor order is manager, run loop, then orderType. This matches get but differs
    // from the price mutator factory, which puts the run loop first.
    return new BracketProfitLossPercentMutatorViewModel(bracketOrderEntryManager, runLoop, orderType);
  }
}

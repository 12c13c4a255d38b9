/*
 * Builds BracketPriceMutatorViewModel objects that need two values known only at call time,
 * isProfit and orderType. These are combined with a RunLoop and a BracketOrderEntryManager taken
 * from providers. The class does not implement Dagger's Factory, because its get takes arguments.
 * Callers reach it through BracketPriceMutatorViewModel_Factory_Impl, whose create forwards here.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketPriceMutatorViewModel_Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  /**
   * The order of these parameters is run loop first, then manager, which is the reverse of the
   * sibling factories in this package. Positional callers must follow this order.
   */
  public BracketPriceMutatorViewModel_Factory(Provider<RunLoop> runLoopProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
  }

  /**
   * isProfit and orderType pass through unchanged. Each call makes a new view model, so get(true,
   * t) and get(false, t) with the same t return two separate instances.
   */
  public BracketPriceMutatorViewModel get(boolean isProfit, BracketOrderType orderType) {
    return newInstance(runLoopProvider.get(), bracketOrderEntryManagerProvider.get(), isProfit, orderType);
  }

  public static BracketPriceMutatorViewModel_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider) {
    return new BracketPriceMutatorViewModel_Factory(runLoopProvider, bracketOrderEntryManagerProvider);
  }

  public static BracketPriceMutatorViewModel newInstance(RunLoop runLoop,
      BracketOrderEntryManager bracketOrderEntryManager, boolean isProfit,
      BracketOrderType orderType) {
    // The constructor order is run loop, manager, isProfit, orderType. It must match the call in
    // get.
    return new BracketPriceMutatorViewModel(runLoop, bracketOrderEntryManager, isProfit, orderType);
  }
}

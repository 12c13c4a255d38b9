/*
 * Creates BracketTifDropDownViewModel instances by combining two injected dependencies with a
 * BracketOrderType the caller picks at creation time. Unlike the plain factories, get() takes that
 * type as an argument, so one factory can build drop-downs for different order types.
 * BracketTifDropDownViewModel_Factory_Impl places it behind the
 * BracketTifDropDownViewModel.Factory interface.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketTifDropDownViewModel_Factory {
  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public BracketTifDropDownViewModel_Factory(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  /**
   * The manager and run loop are requested from their providers on every call, while
   * bracketOrderType is passed through unchanged as the last constructor argument.
   */
  public BracketTifDropDownViewModel get(BracketOrderType bracketOrderType) {
    return newInstance(bracketOrderEntryManagerProvider.get(), runLoopProvider.get(), bracketOrderType);
  }

  public static BracketTifDropDownViewModel_Factory create(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new BracketTifDropDownViewModel_Factory(bracketOrderEntryManagerProvider, runLoopProvider);
  }

  public static BracketTifDropDownViewModel newInstance(
      BracketOrderEntryManager bracketOrderEntryManager, RunLoop runLoop,
      BracketOrderType bracketOrderType) {
    return new BracketTifDropDownViewModel(bracketOrderEntryManager, runLoop, bracketOrderType);
  }
}

/*
 * Creates BracketOverviewViewModel objects for Dagger from a BracketOrderEntryManager provider and
 * a RunLoop provider. get resolves both on each call and hands them to newInstance. The profit and
 * loss entry factories consume the resulting view model as one of their inputs.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketOverviewViewModel_Factory implements Factory<BracketOverviewViewModel> {
  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public BracketOverviewViewModel_Factory(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public BracketOverviewViewModel get() {
    // Each call builds a fresh overview view model. A profit entry and a loss entry view model
    // therefore receive different overview instances unless the binding is scoped.
    return newInstance(bracketOrderEntryManagerProvider.get(), runLoopProvider.get());
  }

  public static BracketOverviewViewModel_Factory create(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new BracketOverviewViewModel_Factory(bracketOrderEntryManagerProvider, runLoopProvider);
  }

  public static BracketOverviewViewModel newInstance(
      BracketOrderEntryManager bracketOrderEntryManager, RunLoop runLoop) {
    // The argument order is manager, then run loop, matching the constructor.
    return new BracketOverviewViewModel(bracketOrderEntryManager, runLoop);
  }
}

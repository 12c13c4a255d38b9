/*
 * Creates BracketOrderTypeMutatorViewModel objects for Dagger from a BracketOrderEntryManager
 * provider and a RunLoop provider. create only stores the providers, and get resolves both at call
 * time and forwards them to newInstance.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketOrderTypeMutatorViewModel_Factory implements Factory<BracketOrderTypeMutatorViewModel> {
  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public BracketOrderTypeMutatorViewModel_Factory(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public BracketOrderTypeMutatorViewModel get() {
    // Each get returns a new view model. The manager and run loop it receives are whatever the
    // providers return, which may be shared instances if those bindings are scoped.
    return newInstance(bracketOrderEntryManagerProvider.get(), runLoopProvider.get());
  }

  public static BracketOrderTypeMutatorViewModel_Factory create(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new BracketOrderTypeMutatorViewModel_Factory(bracketOrderEntryManagerProvider, runLoopProvider);
  }

  public static BracketOrderTypeMutatorViewModel newInstance(
      BracketOrderEntryManager bracketOrderEntryManager, RunLoop runLoop) {
    // This is also usable directly with plain values. The argument order is manager first, then
    // run loop.
    return new BracketOrderTypeMutatorViewModel(bracketOrderEntryManager, runLoop);
  }
}

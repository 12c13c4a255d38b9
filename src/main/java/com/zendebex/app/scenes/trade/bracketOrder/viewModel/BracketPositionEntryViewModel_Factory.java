/*
 * Creates BracketPositionEntryViewModel objects for Dagger from a BracketOrderEntryManager
 * provider and a RunLoop provider. get resolves both providers at call time and forwards them to
 * newInstance. The result is one of the section inputs that BracketOrderViewModel_Factory passes
 * on.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketPositionEntryViewModel_Factory implements Factory<BracketPositionEntryViewModel> {
  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public BracketPositionEntryViewModel_Factory(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public BracketPositionEntryViewModel get() {
    // Each get yields a new instance. Sharing of the manager or run loop comes only from the
    // scoping of the providers.
    return newInstance(bracketOrderEntryManagerProvider.get(), runLoopProvider.get());
  }

  public static BracketPositionEntryViewModel_Factory create(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new BracketPositionEntryViewModel_Factory(bracketOrderEntryManagerProvider, runLoopProvider);
  }

  public static BracketPositionEntryViewModel newInstance(
      BracketOrderEntryManager bracketOrderEntryManager, RunLoop runLoop) {
    // This is usable without providers. The argument order is manager first, then run loop.
    return new BracketPositionEntryViewModel(bracketOrderEntryManager, runLoop);
  }
}

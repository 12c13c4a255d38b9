/*
 * Creates OcoPositionEntryViewModel instances from a bracket order entry manager provider and a
 * run loop provider. get() resolves both providers on each call and delegates to newInstance, the
 * one call site of the constructor. The static create builds the factory from the two providers
 * for use in a Dagger graph.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.viewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class OcoPositionEntryViewModel_Factory implements Factory {
  private final Provider<BracketOrderEntryManager> managerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public OcoPositionEntryViewModel_Factory(Provider<BracketOrderEntryManager> managerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.managerProvider = managerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public OcoPositionEntryViewModel get() {
    return newInstance(managerProvider.get(), runLoopProvider.get());
  }

  public static OcoPositionEntryViewModel_Factory create(
      Provider<BracketOrderEntryManager> managerProvider, Provider<RunLoop> runLoopProvider) {
    return new OcoPositionEntryViewModel_Factory(managerProvider, runLoopProvider);
  }

  public static OcoPositionEntryViewModel newInstance(BracketOrderEntryManager manager,
      RunLoop runLoop) {
    return new OcoPositionEntryViewModel(manager, runLoop);
  }
}

/*
 * Builds a GoodTillDateViewModel whose only dependency is the run loop, requested from its
 * provider each time get() is called; newInstance offers the same construction without a provider.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class GoodTillDateViewModel_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  public GoodTillDateViewModel_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public GoodTillDateViewModel get() {
    return newInstance(runLoopProvider.get());
  }

  public static GoodTillDateViewModel_Factory create(Provider<RunLoop> runLoopProvider) {
    return new GoodTillDateViewModel_Factory(runLoopProvider);
  }

  public static GoodTillDateViewModel newInstance(RunLoop runLoop) {
    return new GoodTillDateViewModel(runLoop);
  }
}

/*
 * Creates IsAtScrollViewBottomViewModel instances for dependency injection. Each get() asks the
 * stored RunLoop provider for a value and passes it through newInstance to the view model's
 * one-argument constructor. create and newInstance serve callers that hold a provider or a RunLoop
 * respectively.
 */
package com.zendebex.app.scenes.trade.underlying.zeroHash;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class IsAtScrollViewBottomViewModel_Factory implements Factory<IsAtScrollViewBottomViewModel> {
  private final Provider<RunLoop> runLoopProvider;

  @Override
  public IsAtScrollViewBottomViewModel get() {
    return newInstance(runLoopProvider.get());
  }

  public IsAtScrollViewBottomViewModel_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  public static IsAtScrollViewBottomViewModel_Factory create(Provider<RunLoop> runLoopProvider) {
    return new IsAtScrollViewBottomViewModel_Factory(runLoopProvider);
  }

  public static IsAtScrollViewBottomViewModel newInstance(RunLoop runLoop) {
    return new IsAtScrollViewBottomViewModel(runLoop);
  }
}

/*
 * Dagger injection factory for RunLoopUpdaters. Each get call asks the provider for a RunLoop and
 * builds a new instance with it.
 */
package com.cylania.runloop;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class RunLoopUpdaters_Factory implements Factory<RunLoopUpdaters> {
  private final Provider<RunLoop> runLoopProvider;

  public RunLoopUpdaters_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public RunLoopUpdaters get() {
    return newInstance(runLoopProvider.get());
  }

  public static RunLoopUpdaters_Factory create(Provider<RunLoop> runLoopProvider) {
    return new RunLoopUpdaters_Factory(runLoopProvider);
  }

  /**
   * Builds an instance straight from a RunLoop, without a provider.
   */
  public static RunLoopUpdaters newInstance(RunLoop runLoop) {
    return new RunLoopUpdaters(runLoop);
  }
}

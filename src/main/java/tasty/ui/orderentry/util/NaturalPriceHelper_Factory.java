/*
 * Supplies NaturalPriceHelper instances to Dagger: each call to get() asks the stored provider for
 * a RunLoop and builds a new helper through newInstance, while create wraps a provider in a new
 * factory.
 */
package tasty.ui.orderentry.util;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class NaturalPriceHelper_Factory implements Factory<NaturalPriceHelper> {
  private final Provider<RunLoop> runLoopProvider;

  public NaturalPriceHelper_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public NaturalPriceHelper get() {
    return newInstance(runLoopProvider.get());
  }

  public static NaturalPriceHelper_Factory create(Provider<RunLoop> runLoopProvider) {
    return new NaturalPriceHelper_Factory(runLoopProvider);
  }

  public static NaturalPriceHelper newInstance(RunLoop runLoop) {
    return new NaturalPriceHelper(runLoop);
  }
}

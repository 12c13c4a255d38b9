/*
 * Supplies EstimatedFractionalQuantityTextHelper.Factory instances through the
 * dagger.internal.Factory interface, taking the run loop from the provider it was built with.
 */
package tasty.mobile.trade;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class EstimatedFractionalQuantityTextHelper_Factory_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  public EstimatedFractionalQuantityTextHelper_Factory_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public EstimatedFractionalQuantityTextHelper.Factory get() {
    // The provider is called on each get, so each call builds a new Factory around whatever run
    // loop the provider returns at that moment.
    return newInstance(runLoopProvider.get());
  }

  public static EstimatedFractionalQuantityTextHelper_Factory_Factory create(
      Provider<RunLoop> runLoopProvider) {
    return new EstimatedFractionalQuantityTextHelper_Factory_Factory(runLoopProvider);
  }

  public static EstimatedFractionalQuantityTextHelper.Factory newInstance(RunLoop runLoop) {
    return new EstimatedFractionalQuantityTextHelper.Factory(runLoop);
  }
}

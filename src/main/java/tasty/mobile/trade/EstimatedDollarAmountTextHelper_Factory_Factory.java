/*
 * Supplies EstimatedDollarAmountTextHelper.Factory to Dagger from a RunLoop provider. Each get()
 * resolves the run loop and builds a new Factory. create and newInstance offer the same
 * construction statically.
 */
package tasty.mobile.trade;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class EstimatedDollarAmountTextHelper_Factory_Factory implements Factory<EstimatedDollarAmountTextHelper.Factory> {
  private final Provider<RunLoop> runLoopProvider;

  public EstimatedDollarAmountTextHelper_Factory_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public EstimatedDollarAmountTextHelper.Factory get() {
    return newInstance(runLoopProvider.get());
  }

  public static EstimatedDollarAmountTextHelper_Factory_Factory create(
      Provider<RunLoop> runLoopProvider) {
    return new EstimatedDollarAmountTextHelper_Factory_Factory(runLoopProvider);
  }

  public static EstimatedDollarAmountTextHelper.Factory newInstance(RunLoop runLoop) {
    return new EstimatedDollarAmountTextHelper.Factory(runLoop);
  }
}

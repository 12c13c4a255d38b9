/*
 * Supplies CryptoEstimatedDollarAmountHelper.Factory to Dagger from a RunLoop provider. Each get()
 * resolves the run loop and builds a new Factory. create and newInstance give static access to
 * those two steps.
 */
package tasty.mobile.trade;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class CryptoEstimatedDollarAmountHelper_Factory_Factory implements Factory<CryptoEstimatedDollarAmountHelper.Factory> {
  private final Provider<RunLoop> runLoopProvider;

  public CryptoEstimatedDollarAmountHelper_Factory_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public CryptoEstimatedDollarAmountHelper.Factory get() {
    return newInstance(runLoopProvider.get());
  }

  public static CryptoEstimatedDollarAmountHelper_Factory_Factory create(
      Provider<RunLoop> runLoopProvider) {
    return new CryptoEstimatedDollarAmountHelper_Factory_Factory(runLoopProvider);
  }

  public static CryptoEstimatedDollarAmountHelper.Factory newInstance(RunLoop runLoop) {
    return new CryptoEstimatedDollarAmountHelper.Factory(runLoop);
  }
}

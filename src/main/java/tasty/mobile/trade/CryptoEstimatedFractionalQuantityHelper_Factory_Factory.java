/*
 * Supplies CryptoEstimatedFractionalQuantityHelper.Factory to Dagger from a RunLoop provider. Each
 * get() resolves the run loop and builds a new Factory. create and newInstance expose those same
 * steps statically.
 */
package tasty.mobile.trade;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class CryptoEstimatedFractionalQuantityHelper_Factory_Factory implements Factory<CryptoEstimatedFractionalQuantityHelper.Factory> {
  private final Provider<RunLoop> runLoopProvider;

  public CryptoEstimatedFractionalQuantityHelper_Factory_Factory(
      Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public CryptoEstimatedFractionalQuantityHelper.Factory get() {
    return newInstance(runLoopProvider.get());
  }

  public static CryptoEstimatedFractionalQuantityHelper_Factory_Factory create(
      Provider<RunLoop> runLoopProvider) {
    return new CryptoEstimatedFractionalQuantityHelper_Factory_Factory(runLoopProvider);
  }

  public static CryptoEstimatedFractionalQuantityHelper.Factory newInstance(RunLoop runLoop) {
    return new CryptoEstimatedFractionalQuantityHelper.Factory(runLoop);
  }
}

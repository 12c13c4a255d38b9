/*
 * Dagger factory for PositionIndicatorsHelper.Factory. get takes a RunLoop from its provider and
 * builds a new Factory on every call. create wraps a provider, and newInstance builds a Factory
 * directly from a RunLoop.
 */
package tasty.mobile.position;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class PositionIndicatorsHelper_Factory_Factory implements Factory<PositionIndicatorsHelper.Factory> {
  private final Provider<RunLoop> runLoopProvider;

  public PositionIndicatorsHelper_Factory_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public PositionIndicatorsHelper.Factory get() {
    return newInstance(runLoopProvider.get());
  }

  public static PositionIndicatorsHelper_Factory_Factory create(Provider<RunLoop> runLoopProvider) {
    return new PositionIndicatorsHelper_Factory_Factory(runLoopProvider);
  }

  public static PositionIndicatorsHelper.Factory newInstance(RunLoop runLoop) {
    return new PositionIndicatorsHelper.Factory(runLoop);
  }
}

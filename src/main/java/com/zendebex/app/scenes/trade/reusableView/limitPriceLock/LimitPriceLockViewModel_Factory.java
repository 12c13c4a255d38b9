/*
 * Builds LimitPriceLockViewModel objects by pairing a LimitPriceLockState from the caller with a
 * RunLoop taken from the injected provider. LimitPriceLockViewModel_Factory_Impl wraps it.
 */
package com.zendebex.app.scenes.trade.reusableView.limitPriceLock;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class LimitPriceLockViewModel_Factory {
  private final Provider<RunLoop> runLoopProvider;

  public LimitPriceLockViewModel_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  public static LimitPriceLockViewModel_Factory create(Provider<RunLoop> runLoopProvider) {
    return new LimitPriceLockViewModel_Factory(runLoopProvider);
  }

  public static LimitPriceLockViewModel newInstance(LimitPriceLockState state, RunLoop runLoop) {
    return new LimitPriceLockViewModel(state, runLoop);
  }

  /**
   * The state cannot come from a provider here, so the caller passes it in. runLoopProvider.get()
   * is asked again on every call.
   */
  public LimitPriceLockViewModel get(LimitPriceLockState state) {
    return newInstance(state, runLoopProvider.get());
  }
}

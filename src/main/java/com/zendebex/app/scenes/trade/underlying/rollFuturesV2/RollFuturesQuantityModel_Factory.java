/*
 * Supplies RollFuturesQuantityModel objects from a RunLoop provider and a FuturesRollEntryManager
 * provider. get reads one value from each provider and forwards them to newInstance, which calls
 * the constructor. create only wraps the providers.
 */
package com.zendebex.app.scenes.trade.underlying.rollFuturesV2;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;

public final class RollFuturesQuantityModel_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;

  public RollFuturesQuantityModel_Factory(Provider<RunLoop> runLoopProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.futuresRollEntryManagerProvider = futuresRollEntryManagerProvider;
  }

  @Override
  public RollFuturesQuantityModel get() {
    // Each call asks both providers again and returns a new model. Only the injected dependencies
    // can be shared between calls.
    return newInstance(runLoopProvider.get(), futuresRollEntryManagerProvider.get());
  }

  public static RollFuturesQuantityModel_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider) {
    return new RollFuturesQuantityModel_Factory(runLoopProvider, futuresRollEntryManagerProvider);
  }

  public static RollFuturesQuantityModel newInstance(RunLoop runLoop,
      FuturesRollEntryManager futuresRollEntryManager) {
    return new RollFuturesQuantityModel(runLoop, futuresRollEntryManager);
  }
}

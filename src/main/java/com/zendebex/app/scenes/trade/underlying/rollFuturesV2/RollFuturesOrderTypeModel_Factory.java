/*
 * Supplies RollFuturesOrderTypeModel objects to injection from a RunLoop provider and a
 * FuturesRollEntryManager provider. get reads one value from each provider, in that order, and
 * forwards them to newInstance, which calls the model constructor. create only wraps the two
 * providers.
 */
package com.zendebex.app.scenes.trade.underlying.rollFuturesV2;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;

public final class RollFuturesOrderTypeModel_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;

  public RollFuturesOrderTypeModel_Factory(Provider<RunLoop> runLoopProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.futuresRollEntryManagerProvider = futuresRollEntryManagerProvider;
  }

  @Override
  public RollFuturesOrderTypeModel get() {
    // The quantity and price factories also take a FuturesRollEntryManager provider. Whether these
    // models share one manager depends on how that provider is bound.
    return newInstance(runLoopProvider.get(), futuresRollEntryManagerProvider.get());
  }

  public static RollFuturesOrderTypeModel_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider) {
    return new RollFuturesOrderTypeModel_Factory(runLoopProvider, futuresRollEntryManagerProvider);
  }

  public static RollFuturesOrderTypeModel newInstance(RunLoop runLoop,
      FuturesRollEntryManager futuresRollEntryManager) {
    return new RollFuturesOrderTypeModel(runLoop, futuresRollEntryManager);
  }
}

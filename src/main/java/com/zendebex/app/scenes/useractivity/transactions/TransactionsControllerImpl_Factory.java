/*
 * Builds TransactionsControllerImpl objects from a run loop, an analytics manager and a
 * PlatformConfigurationManager. create() or the constructor stores the three providers, and each
 * get() resolves them in that order and passes the results to newInstance(), which calls the
 * constructor. Every get() therefore returns a new controller.
 */
package com.zendebex.app.scenes.useractivity.transactions;

import com.cylania.permission.PlatformConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.runloop.RunLoop;

public final class TransactionsControllerImpl_Factory
    implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PlatformConfigurationManager> configurationManagerProvider;

  public TransactionsControllerImpl_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  @Override
  public TransactionsControllerImpl get() {
    // If any provider throws, the earlier ones have already been resolved and no controller is
    // created. A null result is passed to the constructor unchanged.
    return newInstance(
        runLoopProvider.get(),
        analyticsManagerProvider.get(),
        configurationManagerProvider.get());
  }

  public static TransactionsControllerImpl_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider) {
    return new TransactionsControllerImpl_Factory(
        runLoopProvider, analyticsManagerProvider, configurationManagerProvider);
  }

  /** Proxies {@link TransactionsControllerImpl#TransactionsControllerImpl} */
  public static TransactionsControllerImpl newInstance(
      RunLoop runLoop,
      AnalyticsManager analyticsManager,
      PlatformConfigurationManager configurationManager) {
    // Can be called directly with ready-made dependencies, bypassing the providers entirely.
    return new TransactionsControllerImpl(runLoop, analyticsManager, configurationManager);
  }
}

/*
 * Builds a BracketSummaryViewModel from three dependencies: the bracket order entry manager, the
 * run loop and the platform configuration manager. The constructor only stores the providers.
 * get() asks each provider for its value at the moment it is called and passes the results to
 * newInstance, which calls the view model constructor in that same order.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel;

import com.cylania.permission.PlatformConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketSummaryViewModel_Factory implements Factory {
  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<PlatformConfigurationManager> configurationManagerProvider;

  public BracketSummaryViewModel_Factory(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider) {
    // No provider is resolved here, so creating the factory never touches the dependencies
    // themselves; a failing provider only fails later, inside get().
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  @Override
  public BracketSummaryViewModel get() {
    return newInstance(bracketOrderEntryManagerProvider.get(), runLoopProvider.get(), configurationManagerProvider.get());
  }

  public static BracketSummaryViewModel_Factory create(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider) {
    return new BracketSummaryViewModel_Factory(bracketOrderEntryManagerProvider, runLoopProvider, configurationManagerProvider);
  }

  /**
   * Static path that bypasses the providers, so callers can pass ready objects; the argument order
   * must match the BracketSummaryViewModel constructor.
   */
  public static BracketSummaryViewModel newInstance(BracketOrderEntryManager bracketOrderEntryManager,
      RunLoop runLoop, PlatformConfigurationManager configurationManager) {
    return new BracketSummaryViewModel(bracketOrderEntryManager, runLoop, configurationManager);
  }
}

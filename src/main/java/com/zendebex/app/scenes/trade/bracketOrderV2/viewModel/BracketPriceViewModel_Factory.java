/*
 * Holds the injectable dependencies of BracketPriceViewModel while leaving the step helper and
 * percent helper to be supplied on each call. It implements no Factory interface because get needs
 * those two runtime arguments, and BracketPriceViewModel_Factory_Impl adapts it to
 * BracketPriceViewModel.Factory.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.viewModel;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.bracket.BracketPriceStepHelper;
import tasty.ui.util.PercentStepperHelper;

public final class BracketPriceViewModel_Factory {
  private final Provider<BracketOrderEntryManager> managerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public BracketPriceViewModel_Factory(Provider<BracketOrderEntryManager> managerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.managerProvider = managerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  /**
   * The manager and run loop are fetched from their providers on every call, so two price view
   * models share them only if the providers return the same object.
   */
  public BracketPriceViewModel get(BracketPriceStepHelper stepHelper,
      PercentStepperHelper percentHelper) {
    return newInstance(managerProvider.get(), runLoopProvider.get(), stepHelper, percentHelper);
  }

  public static BracketPriceViewModel_Factory create(Provider<BracketOrderEntryManager> managerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new BracketPriceViewModel_Factory(managerProvider, runLoopProvider);
  }

  public static BracketPriceViewModel newInstance(BracketOrderEntryManager manager, RunLoop runLoop,
      BracketPriceStepHelper stepHelper, PercentStepperHelper percentHelper) {
    return new BracketPriceViewModel(manager, runLoop, stepHelper, percentHelper);
  }
}

/*
 * Supplies CloseAtProfitEntryViewModel instances by gathering four dependencies from providers:
 * the bracket order entry manager, the run loop, a time-in-force model and a
 * BracketPriceViewModel.Factory. get() reads every provider once per call and forwards the values,
 * in constructor order, to newInstance. The price view model arrives as a factory rather than an
 * instance, so its step helper and percent helper must still be supplied by whoever calls that
 * factory.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.viewModel;

import com.zendebex.app.scenes.trade.underlyingV2.timeInForce.TimeInForceModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class CloseAtProfitEntryViewModel_Factory implements Factory {
  private final Provider<BracketOrderEntryManager> managerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TimeInForceModel> tifViewModelProvider;

  private final Provider<BracketPriceViewModel.Factory> priceViewModelFactoryProvider;

  public CloseAtProfitEntryViewModel_Factory(Provider<BracketOrderEntryManager> managerProvider,
      Provider<RunLoop> runLoopProvider, Provider<TimeInForceModel> tifViewModelProvider,
      Provider<BracketPriceViewModel.Factory> priceViewModelFactoryProvider) {
    this.managerProvider = managerProvider;
    this.runLoopProvider = runLoopProvider;
    this.tifViewModelProvider = tifViewModelProvider;
    this.priceViewModelFactoryProvider = priceViewModelFactoryProvider;
  }

  @Override
  public CloseAtProfitEntryViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order;
    // this matters only if a provider has side effects.
    return newInstance(managerProvider.get(), runLoopProvider.get(), tifViewModelProvider.get(), priceViewModelFactoryProvider.get());
  }

  public static CloseAtProfitEntryViewModel_Factory create(
      Provider<BracketOrderEntryManager> managerProvider, Provider<RunLoop> runLoopProvider,
      Provider<TimeInForceModel> tifViewModelProvider,
      Provider<BracketPriceViewModel.Factory> priceViewModelFactoryProvider) {
    return new CloseAtProfitEntryViewModel_Factory(managerProvider, runLoopProvider, tifViewModelProvider, priceViewModelFactoryProvider);
  }

  public static CloseAtProfitEntryViewModel newInstance(BracketOrderEntryManager manager,
      RunLoop runLoop, TimeInForceModel tifViewModel,
      BracketPriceViewModel.Factory priceViewModelFactory) {
    return new CloseAtProfitEntryViewModel(manager, runLoop, tifViewModel, priceViewModelFactory);
  }
}

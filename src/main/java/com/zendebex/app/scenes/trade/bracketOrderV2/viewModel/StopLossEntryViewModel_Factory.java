/*
 * Supplies StopLossEntryViewModel instances from five providers: the bracket order entry manager,
 * the run loop, a time-in-force model, an order type model and a BracketPriceViewModel.Factory.
 * create stores the providers, get resolves each of them once per call, and newInstance passes the
 * results straight to the constructor. Compared with the close-at-profit factory it adds only the
 * order type model. The argument order here must therefore be kept in step with the
 * StopLossEntryViewModel constructor if either changes.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.viewModel;

import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeModel;
import com.zendebex.app.scenes.trade.underlyingV2.timeInForce.TimeInForceModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class StopLossEntryViewModel_Factory implements Factory {
  private final Provider<BracketOrderEntryManager> managerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TimeInForceModel> tifViewModelProvider;

  private final Provider<OrderTypeModel> orderTypeModelProvider;

  private final Provider<BracketPriceViewModel.Factory> priceViewModelFactoryProvider;

  public StopLossEntryViewModel_Factory(Provider<BracketOrderEntryManager> managerProvider,
      Provider<RunLoop> runLoopProvider, Provider<TimeInForceModel> tifViewModelProvider,
      Provider<OrderTypeModel> orderTypeModelProvider,
      Provider<BracketPriceViewModel.Factory> priceViewModelFactoryProvider) {
    this.managerProvider = managerProvider;
    this.runLoopProvider = runLoopProvider;
    this.tifViewModelProvider = tifViewModelProvider;
    this.orderTypeModelProvider = orderTypeModelProvider;
    this.priceViewModelFactoryProvider = priceViewModelFactoryProvider;
  }

  @Override
  public StopLossEntryViewModel get() {
    // Each call returns a new view model, but the dependencies inside it are whatever the
    // providers yield, which may be shared across calls.
    return newInstance(managerProvider.get(), runLoopProvider.get(), tifViewModelProvider.get(), orderTypeModelProvider.get(), priceViewModelFactoryProvider.get());
  }

  public static StopLossEntryViewModel_Factory create(
      Provider<BracketOrderEntryManager> managerProvider, Provider<RunLoop> runLoopProvider,
      Provider<TimeInForceModel> tifViewModelProvider,
      Provider<OrderTypeModel> orderTypeModelProvider,
      Provider<BracketPriceViewModel.Factory> priceViewModelFactoryProvider) {
    return new StopLossEntryViewModel_Factory(managerProvider, runLoopProvider, tifViewModelProvider, orderTypeModelProvider, priceViewModelFactoryProvider);
  }

  /**
   * Can be called directly, without providers, when the caller already holds all five
   * dependencies.
   */
  public static StopLossEntryViewModel newInstance(BracketOrderEntryManager manager,
      RunLoop runLoop, TimeInForceModel tifViewModel, OrderTypeModel orderTypeModel,
      BracketPriceViewModel.Factory priceViewModelFactory) {
    return new StopLossEntryViewModel(manager, runLoop, tifViewModel, orderTypeModel, priceViewModelFactory);
  }
}

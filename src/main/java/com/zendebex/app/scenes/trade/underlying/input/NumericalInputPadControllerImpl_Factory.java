/*
 * Builds NumericalInputPadControllerImpl objects for dependency injection from three providers: a
 * MidNatViewModel.Factory, an OrderEntryPricingState and a FuturesRollEntryManager. create only
 * wraps the providers. get pulls one value from each provider and passes them to newInstance,
 * which calls the controller constructor. Every method keeps the same argument order: midnat
 * factory, then pricing state, then roll manager.
 */
package com.zendebex.app.scenes.trade.underlying.input;

import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;

public final class NumericalInputPadControllerImpl_Factory implements Factory {
  /**
   * Providers are kept instead of values, so each get call resolves its dependencies again.
   * Whether that gives shared or new objects depends on how each provider is bound.
   */
  private final Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider;

  private final Provider<OrderEntryPricingState> pricingEntryStateProvider;

  private final Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;

  public NumericalInputPadControllerImpl_Factory(
      Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider,
      Provider<OrderEntryPricingState> pricingEntryStateProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider) {
    this.midNatViewModelFactoryProvider = midNatViewModelFactoryProvider;
    this.pricingEntryStateProvider = pricingEntryStateProvider;
    this.futuresRollEntryManagerProvider = futuresRollEntryManagerProvider;
  }

  @Override
  public NumericalInputPadControllerImpl get() {
    // Java evaluates the arguments left to right, so the providers are asked in constructor order.
    // One that throws stops construction before any controller exists.
    return newInstance(midNatViewModelFactoryProvider.get(), pricingEntryStateProvider.get(), futuresRollEntryManagerProvider.get());
  }

  public static NumericalInputPadControllerImpl_Factory create(
      Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider,
      Provider<OrderEntryPricingState> pricingEntryStateProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider) {
    return new NumericalInputPadControllerImpl_Factory(midNatViewModelFactoryProvider, pricingEntryStateProvider, futuresRollEntryManagerProvider);
  }

  /**
   * Builds a controller from dependencies already in hand, bypassing the providers, and checks
   * nothing for null.
   */
  public static NumericalInputPadControllerImpl newInstance(
      MidNatViewModel.Factory midNatViewModelFactory, OrderEntryPricingState pricingEntryState, FuturesRollEntryManager futuresRollEntryManager) {
    return new NumericalInputPadControllerImpl(midNatViewModelFactory, pricingEntryState, futuresRollEntryManager);
  }
}

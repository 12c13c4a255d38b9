/*
 * Supplies UnderlyingTradeContentControllerImpl objects from six providers: a TradeCoordinator, a
 * RunLoop, an IsAtScrollViewBottomViewModel, an OrderEntryPricingState, and factories for
 * MidNatViewModel and LimitPriceLockViewModel. get reads every provider once and hands the values
 * to newInstance, which calls the constructor in the same order.
 */
package com.zendebex.app.scenes.trade.underlying.content;

import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.zendebex.app.scenes.trade.TradeCoordinator;
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel;
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel;
import com.zendebex.app.scenes.trade.underlying.zeroHash.IsAtScrollViewBottomViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class UnderlyingTradeContentControllerImpl_Factory implements Factory {
  private final Provider<TradeCoordinator> tradeCoordinatorProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<IsAtScrollViewBottomViewModel> isAtScrollViewBottomViewModelProvider;

  /**
   * These two providers yield factories rather than view models. A LimitPriceLockViewModel.Factory
   * needs a LimitPriceLockState at each create call, and
   * LimitPriceLockViewModel_Factory_Impl.create builds a provider of exactly that type.
   */
  private final Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider;

  private final Provider<LimitPriceLockViewModel.Factory> priceLockViewModelFactoryProvider;

  private final Provider<OrderEntryPricingState> pricingEntryStateProvider;

  public UnderlyingTradeContentControllerImpl_Factory(
      Provider<TradeCoordinator> tradeCoordinatorProvider, Provider<RunLoop> runLoopProvider,
      Provider<IsAtScrollViewBottomViewModel> isAtScrollViewBottomViewModelProvider,
      Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider,
      Provider<LimitPriceLockViewModel.Factory> priceLockViewModelFactoryProvider,
      Provider<OrderEntryPricingState> pricingEntryStateProvider) {
    this.tradeCoordinatorProvider = tradeCoordinatorProvider;
    this.runLoopProvider = runLoopProvider;
    this.isAtScrollViewBottomViewModelProvider = isAtScrollViewBottomViewModelProvider;
    this.midNatViewModelFactoryProvider = midNatViewModelFactoryProvider;
    this.priceLockViewModelFactoryProvider = priceLockViewModelFactoryProvider;
    this.pricingEntryStateProvider = pricingEntryStateProvider;
  }

  /**
   * Each call reads all six providers again and builds a new controller. If a provider throws, the
   * later ones are not read. Whether controllers share the pricing state or the coordinator
   * depends on how those providers are bound.
   */
  @Override
  public UnderlyingTradeContentControllerImpl get() {
    return newInstance(tradeCoordinatorProvider.get(), runLoopProvider.get(), isAtScrollViewBottomViewModelProvider.get(), midNatViewModelFactoryProvider.get(), priceLockViewModelFactoryProvider.get(), pricingEntryStateProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public static UnderlyingTradeContentControllerImpl_Factory create(
      Provider<TradeCoordinator> tradeCoordinatorProvider, Provider<RunLoop> runLoopProvider,
      Provider<IsAtScrollViewBottomViewModel> isAtScrollViewBottomViewModelProvider,
      Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider,
      Provider<LimitPriceLockViewModel.Factory> priceLockViewModelFactoryProvider,
      Provider<OrderEntryPricingState> pricingEntryStateProvider) {
    return new UnderlyingTradeContentControllerImpl_Factory(tradeCoordinatorProvider, runLoopProvider, isAtScrollViewBottomViewModelProvider, midNatViewModelFactoryProvider, priceLockViewModelFactoryProvider, pricingEntryStateProvider);
  }

  /**
   * Parameters are matched to the constructor by position, so this order must stay aligned with
   * the constructor, with create and with the fields. The view-model factories are passed through
   * as they are and are not invoked here.
   */
  public static UnderlyingTradeContentControllerImpl newInstance(
      TradeCoordinator tradeCoordinator, RunLoop runLoop,
      IsAtScrollViewBottomViewModel isAtScrollViewBottomViewModel, MidNatViewModel.Factory midNatViewModelFactory,
      LimitPriceLockViewModel.Factory priceLockViewModelFactory,
      OrderEntryPricingState pricingEntryState) {
    return new UnderlyingTradeContentControllerImpl(tradeCoordinator, runLoop, isAtScrollViewBottomViewModel, midNatViewModelFactory, priceLockViewModelFactory, pricingEntryState);
  }
}

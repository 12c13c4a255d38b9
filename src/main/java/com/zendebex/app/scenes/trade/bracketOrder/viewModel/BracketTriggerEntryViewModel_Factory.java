/*
 * Assembles a BracketTriggerEntryViewModel from nine dependencies, held as providers and resolved
 * only when get() runs. Two kinds of input pass through it. Some are ready objects: the entry
 * manager, run loop, dry-run manager, pricing state, and the good-till-date and overview view
 * models. The rest are three factory interfaces for the time-in-force drop-down, price mutator and
 * limit-price-lock view models, which the trigger entry view model receives as factories rather
 * than as built children. newInstance fixes the argument order, and get() calls each provider in
 * exactly that order before passing the results on.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel;

import com.cylania.tw.amargination.TwAmarginationDryRunManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketTriggerEntryViewModel_Factory implements Factory {
  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TwAmarginationDryRunManager> dryRunManagerProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  /**
   * Provider of a factory, not of a view model: the BracketTifDropDownViewModel.Factory it yields
   * takes a BracketOrderType at call time. It is the same interface that
   * BracketTifDropDownViewModel_Factory_Impl.create returns wrapped in a provider.
   */
  private final Provider<BracketTifDropDownViewModel.Factory> tifDropDownViewModelFactoryProvider;

  /**
   * Like the tif drop-down provider, this provider and the next yield factory objects; building
   * the actual price and price-lock view models is left to whoever holds them.
   */
  private final Provider<BracketPriceMutatorViewModel.Factory> priceViewModelFactoryProvider;

  private final Provider<LimitPriceLockViewModel.Factory> priceLockViewModelFactoryProvider;

  /**
   * Unlike the three factory providers above, this provider and the next yield finished view
   * models; GoodTillDateViewModel_Factory can back this one, since it needs only a run loop.
   */
  private final Provider<GoodTillDateViewModel> gtdDateViewModelProvider;

  private final Provider<BracketOverviewViewModel> overviewViewModelProvider;

  public BracketTriggerEntryViewModel_Factory(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<TwAmarginationDryRunManager> dryRunManagerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<BracketTifDropDownViewModel.Factory> tifDropDownViewModelFactoryProvider,
      Provider<BracketPriceMutatorViewModel.Factory> priceViewModelFactoryProvider,
      Provider<LimitPriceLockViewModel.Factory> priceLockViewModelFactoryProvider,
      Provider<GoodTillDateViewModel> gtdDateViewModelProvider,
      Provider<BracketOverviewViewModel> overviewViewModelProvider) {
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.dryRunManagerProvider = dryRunManagerProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.tifDropDownViewModelFactoryProvider = tifDropDownViewModelFactoryProvider;
    this.priceViewModelFactoryProvider = priceViewModelFactoryProvider;
    this.priceLockViewModelFactoryProvider = priceLockViewModelFactoryProvider;
    this.gtdDateViewModelProvider = gtdDateViewModelProvider;
    this.overviewViewModelProvider = overviewViewModelProvider;
  }

  @Override
  public BracketTriggerEntryViewModel get() {
    // Each of the nine providers is asked once per call; if any get() throws, no trigger entry
    // view model is built and the exception reaches the caller.
    return newInstance(bracketOrderEntryManagerProvider.get(), runLoopProvider.get(), dryRunManagerProvider.get(), orderEntryPricingStateProvider.get(), tifDropDownViewModelFactoryProvider.get(), priceViewModelFactoryProvider.get(), priceLockViewModelFactoryProvider.get(), gtdDateViewModelProvider.get(), overviewViewModelProvider.get());
  }

  public static BracketTriggerEntryViewModel_Factory create(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<TwAmarginationDryRunManager> dryRunManagerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<BracketTifDropDownViewModel.Factory> tifDropDownViewModelFactoryProvider,
      Provider<BracketPriceMutatorViewModel.Factory> priceViewModelFactoryProvider,
      Provider<LimitPriceLockViewModel.Factory> priceLockViewModelFactoryProvider,
      Provider<GoodTillDateViewModel> gtdDateViewModelProvider,
      Provider<BracketOverviewViewModel> overviewViewModelProvider) {
    return new BracketTriggerEntryViewModel_Factory(bracketOrderEntryManagerProvider, runLoopProvider, dryRunManagerProvider, orderEntryPricingStateProvider, tifDropDownViewModelFactoryProvider, priceViewModelFactoryProvider, priceLockViewModelFactoryProvider, gtdDateViewModelProvider, overviewViewModelProvider);
  }

  /**
   * Direct construction path with no providers involved. The nine parameters line up one to one,
   * in order, with the BracketTriggerEntryViewModel constructor, so adding a dependency means
   * changing this signature, create and get() together.
   */
  public static BracketTriggerEntryViewModel newInstance(
      BracketOrderEntryManager bracketOrderEntryManager, RunLoop runLoop,
      TwAmarginationDryRunManager dryRunManager, OrderEntryPricingState orderEntryPricingState,
      BracketTifDropDownViewModel.Factory tifDropDownViewModelFactory,
      BracketPriceMutatorViewModel.Factory priceViewModelFactory,
      LimitPriceLockViewModel.Factory priceLockViewModelFactory,
      GoodTillDateViewModel gtdDateViewModel, BracketOverviewViewModel overviewViewModel) {
    return new BracketTriggerEntryViewModel(bracketOrderEntryManager, runLoop, dryRunManager, orderEntryPricingState, tifDropDownViewModelFactory, priceViewModelFactory, priceLockViewModelFactory, gtdDateViewModel, overviewViewModel);
  }
}

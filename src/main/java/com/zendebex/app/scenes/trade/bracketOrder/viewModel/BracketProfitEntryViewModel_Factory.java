/*
 * Builds BracketProfitEntryViewModel instances for Dagger from seven providers. Each get resolves
 * all of them in constructor order and passes the values to newInstance. The percent mutator,
 * time-in-force drop-down and price mutator inputs are factory objects, not finished view models.
 * The good-till-date and overview view models arrive already built. Unlike the loss entry factory,
 * this one takes no order-type mutator. The rest of its inputs match the loss side's types.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketProfitEntryViewModel_Factory implements Factory<BracketProfitEntryViewModel> {
  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  /**
   * The provider yields the percent-mutator factory, whose create takes an orderType. This lets
   * one profit entry view model ask for mutators configured per call.
   */
  private final Provider<BracketProfitLossPercentMutatorViewModel.Factory> percentMutatorFactoryProvider;

  private final Provider<BracketTifDropDownViewModel.Factory> tifDropDownViewModelFactoryProvider;

  /**
   * The price-mutator factory's create needs isProfit and orderType. It is the same factory type
   * the loss entry factory receives.
   */
  private final Provider<BracketPriceMutatorViewModel.Factory> priceViewModelFactoryProvider;

  /**
   * The good-till-date view model is resolved per get. Whether the profit and loss sides share one
   * depends on this provider's scope.
   */
  private final Provider<GoodTillDateViewModel> goodTillDateViewModelProvider;

  private final Provider<BracketOverviewViewModel> overviewViewModelProvider;

  public BracketProfitEntryViewModel_Factory(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<BracketProfitLossPercentMutatorViewModel.Factory> percentMutatorFactoryProvider,
      Provider<BracketTifDropDownViewModel.Factory> tifDropDownViewModelFactoryProvider,
      Provider<BracketPriceMutatorViewModel.Factory> priceViewModelFactoryProvider,
      Provider<GoodTillDateViewModel> goodTillDateViewModelProvider,
      Provider<BracketOverviewViewModel> overviewViewModelProvider) {
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.percentMutatorFactoryProvider = percentMutatorFactoryProvider;
    this.tifDropDownViewModelFactoryProvider = tifDropDownViewModelFactoryProvider;
    this.priceViewModelFactoryProvider = priceViewModelFactoryProvider;
    this.goodTillDateViewModelProvider = goodTillDateViewModelProvider;
    this.overviewViewModelProvider = overviewViewModelProvider;
  }

  @Override
  public BracketProfitEntryViewModel get() {
    // The seven arguments follow the constructor order. Each has a distinct type, so a mismatch
    // with newInstance fails to compile rather than misrouting a value.
    return newInstance(bracketOrderEntryManagerProvider.get(), runLoopProvider.get(), percentMutatorFactoryProvider.get(), tifDropDownViewModelFactoryProvider.get(), priceViewModelFactoryProvider.get(), goodTillDateViewModelProvider.get(), overviewViewModelProvider.get());
  }

  public static BracketProfitEntryViewModel_Factory create(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<BracketProfitLossPercentMutatorViewModel.Factory> percentMutatorFactoryProvider,
      Provider<BracketTifDropDownViewModel.Factory> tifDropDownViewModelFactoryProvider,
      Provider<BracketPriceMutatorViewModel.Factory> priceViewModelFactoryProvider,
      Provider<GoodTillDateViewModel> goodTillDateViewModelProvider,
      Provider<BracketOverviewViewModel> overviewViewModelProvider) {
    // This only stores providers. No dependency is resolved until get is called.
    return new BracketProfitEntryViewModel_Factory(bracketOrderEntryManagerProvider, runLoopProvider, percentMutatorFactoryProvider, tifDropDownViewModelFactoryProvider, priceViewModelFactoryProvider, goodTillDateViewModelProvider, overviewViewModelProvider);
  }

  public static BracketProfitEntryViewModel newInstance(
      BracketOrderEntryManager bracketOrderEntryManager, RunLoop runLoop,
      BracketProfitLossPercentMutatorViewModel.Factory percentMutatorFactory,
      BracketTifDropDownViewModel.Factory tifDropDownViewModelFactory,
      BracketPriceMutatorViewModel.Factory priceViewModelFactory,
      GoodTillDateViewModel goodTillDateViewModel, BracketOverviewViewModel overviewViewModel) {
    // This is static, so the view model can be built from plain values without Dagger. Its order
    // must stay in step with the constructor.
    return new BracketProfitEntryViewModel(bracketOrderEntryManager, runLoop, percentMutatorFactory, tifDropDownViewModelFactory, priceViewModelFactory, goodTillDateViewModel, overviewViewModel);
  }
}

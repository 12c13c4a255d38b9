/*
 * Builds BracketLossEntryViewModel instances for Dagger from eight providers. Each get call asks
 * every provider for one value, in constructor order, and passes the values to newInstance, which
 * is the only place this class calls the constructor. Three inputs arrive as factory objects
 * rather than finished view models: the percent mutator, the time-in-force drop-down and the price
 * mutator. Two of those factories, shown elsewhere, take per-call arguments such as orderType. The
 * good-till-date, order-type and overview view models arrive already built.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class BracketLossEntryViewModel_Factory implements Factory<BracketLossEntryViewModel> {
  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  /**
   * This holds a factory, not a view model. Its Impl forwards create(orderType) to a delegate, so
   * each call can yield a separately configured percent mutator.
   */
  private final Provider<BracketProfitLossPercentMutatorViewModel.Factory> percentMutatorFactoryProvider;

  private final Provider<BracketTifDropDownViewModel.Factory> tifDropDownViewModelFactoryProvider;

  /**
   * This provider serves the same price-mutator factory type that the profit entry factory uses.
   * Whether both screens share one instance depends on how this provider is bound.
   */
  private final Provider<BracketPriceMutatorViewModel.Factory> priceViewModelFactoryProvider;

  private final Provider<GoodTillDateViewModel> gtdDateViewModelProvider;

  /**
   * The loss side takes an order-type mutator, but the profit entry factory's input list has none.
   * Keep that in mind before copying wiring between the two.
   */
  private final Provider<BracketOrderTypeMutatorViewModel> orderTypeMutatorViewModelProvider;

  private final Provider<BracketOverviewViewModel> overviewViewModelProvider;

  public BracketLossEntryViewModel_Factory(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<BracketProfitLossPercentMutatorViewModel.Factory> percentMutatorFactoryProvider,
      Provider<BracketTifDropDownViewModel.Factory> tifDropDownViewModelFactoryProvider,
      Provider<BracketPriceMutatorViewModel.Factory> priceViewModelFactoryProvider,
      Provider<GoodTillDateViewModel> gtdDateViewModelProvider,
      Provider<BracketOrderTypeMutatorViewModel> orderTypeMutatorViewModelProvider,
      Provider<BracketOverviewViewModel> overviewViewModelProvider) {
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.percentMutatorFactoryProvider = percentMutatorFactoryProvider;
    this.tifDropDownViewModelFactoryProvider = tifDropDownViewModelFactoryProvider;
    this.priceViewModelFactoryProvider = priceViewModelFactoryProvider;
    this.gtdDateViewModelProvider = gtdDateViewModelProvider;
    this.orderTypeMutatorViewModelProvider = orderTypeMutatorViewModelProvider;
    this.overviewViewModelProvider = overviewViewModelProvider;
  }

  @Override
  public BracketLossEntryViewModel get() {
    // Providers are read anew on every get. Whether two loss view models share the same
    // BracketOrderEntryManager or RunLoop depends on the scoping of those providers, not on this
    // class.
    return newInstance(bracketOrderEntryManagerProvider.get(), runLoopProvider.get(), percentMutatorFactoryProvider.get(), tifDropDownViewModelFactoryProvider.get(), priceViewModelFactoryProvider.get(), gtdDateViewModelProvider.get(), orderTypeMutatorViewModelProvider.get(), overviewViewModelProvider.get());
  }

  public static BracketLossEntryViewModel_Factory create(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<BracketProfitLossPercentMutatorViewModel.Factory> percentMutatorFactoryProvider,
      Provider<BracketTifDropDownViewModel.Factory> tifDropDownViewModelFactoryProvider,
      Provider<BracketPriceMutatorViewModel.Factory> priceViewModelFactoryProvider,
      Provider<GoodTillDateViewModel> gtdDateViewModelProvider,
      Provider<BracketOrderTypeMutatorViewModel> orderTypeMutatorViewModelProvider,
      Provider<BracketOverviewViewModel> overviewViewModelProvider) {
    // This only wraps the providers. No dependency is resolved until get runs.
    return new BracketLossEntryViewModel_Factory(bracketOrderEntryManagerProvider, runLoopProvider, percentMutatorFactoryProvider, tifDropDownViewModelFactoryProvider, priceViewModelFactoryProvider, gtdDateViewModelProvider, orderTypeMutatorViewModelProvider, overviewViewModelProvider);
  }

  public static BracketLossEntryViewModel newInstance(
      BracketOrderEntryManager bracketOrderEntryManager, RunLoop runLoop,
      BracketProfitLossPercentMutatorViewModel.Factory percentMutatorFactory,
      BracketTifDropDownViewModel.Factory tifDropDownViewModelFactory,
      BracketPriceMutatorViewModel.Factory priceViewModelFactory,
      GoodTillDateViewModel gtdDateViewModel,
      BracketOrderTypeMutatorViewModel orderTypeMutatorViewModel,
      BracketOverviewViewModel overviewViewModel) {
    // This is static, so tests or other wiring can build the view model from plain values without
    // any Provider. Its parameter order must stay aligned with the constructor and with the call
    // in get.
    return new BracketLossEntryViewModel(bracketOrderEntryManager, runLoop, percentMutatorFactory, tifDropDownViewModelFactory, priceViewModelFactory, gtdDateViewModel, orderTypeMutatorViewModel, overviewViewModel);
  }
}

/*
 * Supplies BoulangerieTradeModels instances by holding twenty providers and, on each get(),
 * wrapping every one in a DoubleCheck lazy handle before passing all of them to the model's
 * constructor. Nothing is resolved when the model is built. Each dependency is obtained only when
 * the model first calls get() on its handle, and that handle then returns the same result on every
 * later call, across threads. The constructor or create() must run first to capture the providers.
 * After that, get() may be called any number of times, each call yielding a fresh model with fresh
 * handles, and newInstance() holds the constructor order that get() relies on.
 */
package com.zendebex.app.boulangerie;

import com.cylania.fiftypercentpop.FiftyPercentPopManager;
import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.tw.amargination.TwAmarginationDryRunManager;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.OrderEntryOrderFormStateHelper;
import tasty.mobile.trade.EstimatedDollarAmountTextHelper;
import tasty.mobile.trade.EstimatedFractionalQuantityTextHelper;
import tasty.mobile.trade.TradeViewTransitionHelper;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.table.TableExpirationRangeState;

/**
 * Implements Dagger's Factory, which extends Provider, so this object can stand wherever a
 * Provider<BoulangerieTradeModels> is needed. It keeps no mutable state: its twenty final fields
 * are set once in the constructor and only read afterwards.
 */
public final class BoulangerieTradeModels_Factory implements Factory<BoulangerieTradeModels> {
  /**
   * Read only in get(), where it is wrapped rather than called; this class never invokes any of
   * its providers itself.
   */
  private final Provider<OrderEntryBuilder> orderEntryBuilderProvider;

  /**
   * Each provider field pairs one-to-one with a model constructor parameter. Adding a dependency
   * therefore means adding it in the same position in five places: a field, a parameter of the
   * constructor, a parameter of create(), a wrap in get(), and a parameter of newInstance().
   */
  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  private final Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider;

  private final Provider<OrderEntryMutationHelper> orderEntryMutatorHelperProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<OrderEntryPriceStepHelper> orderEntryPriceStepHelperProvider;

  private final Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

  private final Provider<FiftyPercentPopManager> fiftyPercentPopManagerProvider;

  private final Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider;

  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<TwAmarginationDryRunManager> twAmarginationDryRunManagerProvider;

  private final Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;

  private final Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

  private final Provider<TableExpirationRangeState> tableExpirationRangeStateProvider;

  /**
   * Supplies a nested Factory type rather than a finished object, so the handle built from it
   * caches that factory object; whatever the factory later produces is outside this class.
   */
  private final Provider<EstimatedDollarAmountTextHelper.Factory> estimatedDollarAmountTextHelperFactoryProvider;

  private final Provider<EstimatedFractionalQuantityTextHelper.Factory> estimatedQuantityTextHelperFactoryProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  private final Provider<OrderEntryOrderFormStateHelper> orderEntryOrderFormStateHelperProvider;

  /**
   * Builds a new model on every call, since this factory does no caching of its own. Each
   * DoubleCheck.lazy call makes a separate memoizing handle. For example, two get() calls give two
   * models whose pricing-state handles each invoke orderEntryPricingStateProvider once on first
   * use, two invocations in total unless that provider does its own caching. A model that never
   * touches the dry-run manager never triggers that provider at all.
   */
  @Override
  public BoulangerieTradeModels get() {
    // Argument order must match newInstance(). Because all twenty dependency types differ,
    // swapping two lines is a compile error rather than a silent miswiring.
    return newInstance(
        DoubleCheck.lazy(orderEntryBuilderProvider),
        DoubleCheck.lazy(orderEntryLoadingStateProvider),
        DoubleCheck.lazy(orderEntryManagerProvider),
        DoubleCheck.lazy(orderEntryPricingStateProvider),
        DoubleCheck.lazy(orderEntryTimeInForceStateProvider),
        DoubleCheck.lazy(orderEntryMutatorHelperProvider),
        DoubleCheck.lazy(structureChangedTrackerProvider),
        DoubleCheck.lazy(orderEntryPriceStepHelperProvider),
        DoubleCheck.lazy(orderEntryStatisticsStateProvider),
        DoubleCheck.lazy(fiftyPercentPopManagerProvider),
        DoubleCheck.lazy(tradeViewTransitionHelperProvider),
        DoubleCheck.lazy(bracketOrderEntryManagerProvider),
        DoubleCheck.lazy(twAmarginationDryRunManagerProvider),
        DoubleCheck.lazy(orderEntryOptionChainStateProvider),
        DoubleCheck.lazy(strategyPlayDetectionServiceProvider),
        DoubleCheck.lazy(tableExpirationRangeStateProvider),
        DoubleCheck.lazy(estimatedDollarAmountTextHelperFactoryProvider),
        DoubleCheck.lazy(estimatedQuantityTextHelperFactoryProvider),
        DoubleCheck.lazy(marketChangedTrackerProvider),
        DoubleCheck.lazy(orderEntryOrderFormStateHelperProvider));
  }

  /**
   * Stores the providers as given, with no null or validity checks here, so a problem with one
   * cannot surface before get() runs.
   */
  public BoulangerieTradeModels_Factory(
      Provider<OrderEntryBuilder> orderEntryBuilderProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider,
      Provider<OrderEntryMutationHelper> orderEntryMutatorHelperProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<OrderEntryPriceStepHelper> orderEntryPriceStepHelperProvider,
      Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider,
      Provider<FiftyPercentPopManager> fiftyPercentPopManagerProvider,
      Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<TwAmarginationDryRunManager> twAmarginationDryRunManagerProvider,
      Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider,
      Provider<TableExpirationRangeState> tableExpirationRangeStateProvider,
      Provider<EstimatedDollarAmountTextHelper.Factory> estimatedDollarAmountTextHelperFactoryProvider,
      Provider<EstimatedFractionalQuantityTextHelper.Factory> estimatedQuantityTextHelperFactoryProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<OrderEntryOrderFormStateHelper> orderEntryOrderFormStateHelperProvider) {
    // Keeping the caller's provider object, rather than a value taken from it, preserves any
    // scoping that provider applies inside every handle later built from it.
    this.orderEntryBuilderProvider = orderEntryBuilderProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.orderEntryTimeInForceStateProvider = orderEntryTimeInForceStateProvider;
    this.orderEntryMutatorHelperProvider = orderEntryMutatorHelperProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.orderEntryPriceStepHelperProvider = orderEntryPriceStepHelperProvider;
    this.orderEntryStatisticsStateProvider = orderEntryStatisticsStateProvider;
    this.fiftyPercentPopManagerProvider = fiftyPercentPopManagerProvider;
    this.tradeViewTransitionHelperProvider = tradeViewTransitionHelperProvider;
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.twAmarginationDryRunManagerProvider = twAmarginationDryRunManagerProvider;
    this.orderEntryOptionChainStateProvider = orderEntryOptionChainStateProvider;
    this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
    this.tableExpirationRangeStateProvider = tableExpirationRangeStateProvider;
    this.estimatedDollarAmountTextHelperFactoryProvider = estimatedDollarAmountTextHelperFactoryProvider;
    this.estimatedQuantityTextHelperFactoryProvider = estimatedQuantityTextHelperFactoryProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    this.orderEntryOrderFormStateHelperProvider = orderEntryOrderFormStateHelperProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same twenty providers in the same order. It
   * adds no checks or caching, so either path yields an equivalent factory.
   */
  public static BoulangerieTradeModels_Factory create(
      Provider<OrderEntryBuilder> orderEntryBuilderProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider,
      Provider<OrderEntryMutationHelper> orderEntryMutatorHelperProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<OrderEntryPriceStepHelper> orderEntryPriceStepHelperProvider,
      Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider,
      Provider<FiftyPercentPopManager> fiftyPercentPopManagerProvider,
      Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<TwAmarginationDryRunManager> twAmarginationDryRunManagerProvider,
      Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider,
      Provider<TableExpirationRangeState> tableExpirationRangeStateProvider,
      Provider<EstimatedDollarAmountTextHelper.Factory> estimatedDollarAmountTextHelperFactoryProvider,
      Provider<EstimatedFractionalQuantityTextHelper.Factory> estimatedQuantityTextHelperFactoryProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<OrderEntryOrderFormStateHelper> orderEntryOrderFormStateHelperProvider) {
    // Each call returns a new factory, but factories built from the same providers still share
    // whatever instances those providers hand out.
    return new BoulangerieTradeModels_Factory(
        orderEntryBuilderProvider, 
        orderEntryLoadingStateProvider, 
        orderEntryManagerProvider, 
        orderEntryPricingStateProvider, 
        orderEntryTimeInForceStateProvider, 
        orderEntryMutatorHelperProvider, 
        structureChangedTrackerProvider, 
        orderEntryPriceStepHelperProvider, 
        orderEntryStatisticsStateProvider, 
        fiftyPercentPopManagerProvider, 
        tradeViewTransitionHelperProvider, 
        bracketOrderEntryManagerProvider, 
        twAmarginationDryRunManagerProvider, 
        orderEntryOptionChainStateProvider, 
        strategyPlayDetectionServiceProvider, 
        tableExpirationRangeStateProvider, 
        estimatedDollarAmountTextHelperFactoryProvider, 
        estimatedQuantityTextHelperFactoryProvider, 
        marketChangedTrackerProvider, 
        orderEntryOrderFormStateHelperProvider);
  }

  /**
   * Builds the model straight from Lazy handles and skips the providers entirely, so a caller can
   * supply handles that are already resolved or built by other means. get() reaches the model's
   * constructor only through this method.
   */
  public static BoulangerieTradeModels newInstance(
      Lazy<OrderEntryBuilder> orderEntryBuilder,
      Lazy<OrderEntryLoadingState> orderEntryLoadingState,
      Lazy<OrderEntryManager> orderEntryManager,
      Lazy<OrderEntryPricingState> orderEntryPricingState,
      Lazy<OrderEntryTimeInForceState> orderEntryTimeInForceState,
      Lazy<OrderEntryMutationHelper> orderEntryMutatorHelper,
      Lazy<StructureChangedTracker> structureChangedTracker,
      Lazy<OrderEntryPriceStepHelper> orderEntryPriceStepHelper,
      Lazy<OrderEntryStatisticsState> orderEntryStatisticsState,
      Lazy<FiftyPercentPopManager> fiftyPercentPopManager,
      Lazy<TradeViewTransitionHelper> tradeViewTransitionHelper,
      Lazy<BracketOrderEntryManager> bracketOrderEntryManager,
      Lazy<TwAmarginationDryRunManager> twAmarginationDryRunManager,
      Lazy<OrderEntryOptionChainState> orderEntryOptionChainState,
      Lazy<StrategyPlayDetectionService> strategyPlayDetectionService,
      Lazy<TableExpirationRangeState> tableExpirationRangeState,
      Lazy<EstimatedDollarAmountTextHelper.Factory> estimatedDollarAmountTextHelperFactory,
      Lazy<EstimatedFractionalQuantityTextHelper.Factory> estimatedQuantityTextHelperFactory,
      Lazy<MarketChangedTracker> marketChangedTracker,
      Lazy<OrderEntryOrderFormStateHelper> orderEntryOrderFormStateHelper) {
    // The model receives the handles themselves, not resolved values, which keeps every dependency
    // deferred until the model asks for it.
    return new BoulangerieTradeModels(
        orderEntryBuilder, 
        orderEntryLoadingState, 
        orderEntryManager, 
        orderEntryPricingState, 
        orderEntryTimeInForceState, 
        orderEntryMutatorHelper, 
        structureChangedTracker, 
        orderEntryPriceStepHelper, 
        orderEntryStatisticsState, 
        fiftyPercentPopManager, 
        tradeViewTransitionHelper, 
        bracketOrderEntryManager, 
        twAmarginationDryRunManager, 
        orderEntryOptionChainState, 
        strategyPlayDetectionService, 
        tableExpirationRangeState, 
        estimatedDollarAmountTextHelperFactory, 
        estimatedQuantityTextHelperFactory, 
        marketChangedTracker, 
        orderEntryOrderFormStateHelper);
  }
}

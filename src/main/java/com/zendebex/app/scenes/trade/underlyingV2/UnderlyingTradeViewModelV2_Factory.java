/*
 * Assembles UnderlyingTradeViewModelV2 instances for dependency injection from fifteen providers.
 * They cover a RunLoop, analytics, bracket and plain order entry managers, several order entry
 * state objects, a mutation helper, a strategy play detection service, the home coordinator, and
 * four models for order type, quantity, price and time in force. The constructor and create only
 * store the providers. Each get() resolves all fifteen and passes the values in a fixed order to
 * newInstance, which forwards them unchanged to the view model constructor. Nothing is cached
 * here, so whether view models share a dependency is decided by the provider bindings.
 */
package com.zendebex.app.scenes.trade.underlyingV2;

import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;
import com.zendebex.app.scenes.home.HomeCoordinator;
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.PriceViewModel;
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.QuantityViewModel;
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeModel;
import com.zendebex.app.scenes.trade.underlyingV2.timeInForce.TimeInForceModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public final class UnderlyingTradeViewModelV2_Factory implements Factory<UnderlyingTradeViewModelV2> {
  /**
   * Each provider field is final and set once in the constructor. The field order mirrors the
   * parameter order that the constructor, create, get() and newInstance all follow.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Comes from the tasty.ui.orderentry.complex package, while the other order entry collaborators
   * here come from com.cylania.ui.orderEntry.manager.
   */
  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  private final Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

  private final Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider;

  private final Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

  private final Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

  /**
   * This field and the next three come from sub-packages of this feature (orderType,
   * numericInputFields and timeInForce) rather than from the shared order entry packages.
   */
  private final Provider<OrderTypeModel> orderTypeModelProvider;

  private final Provider<QuantityViewModel> quantityViewModelProvider;

  private final Provider<PriceViewModel> priceViewModelProvider;

  private final Provider<TimeInForceModel> timeInForceModelProvider;

  /**
   * Declared last even though it comes from the same order entry manager package as the other
   * state fields. It is the fifteenth argument in the constructor, create, get() and newInstance,
   * so moving it means changing all four together.
   */
  private final Provider<OrderEntryPricingState> pricingStateProvider;

  @Override
  public UnderlyingTradeViewModelV2 get() {
    // All fifteen providers are resolved, left to right, before the view model is built. If one
    // throws, the providers before it have already been asked and no view model is returned. The
    // argument order must match the newInstance parameters one for one.
    return newInstance(runLoopProvider.get(), orderEntryLoadingStateProvider.get(), analyticsManagerProvider.get(), bracketOrderEntryManagerProvider.get(), orderEntryManagerProvider.get(), homeCoordinatorProvider.get(), orderEntryStatisticsStateProvider.get(), orderEntryTimeInForceStateProvider.get(), orderEntryMutationHelperProvider.get(), strategyPlayDetectionServiceProvider.get(), orderTypeModelProvider.get(), quantityViewModelProvider.get(), priceViewModelProvider.get(), timeInForceModelProvider.get(), pricingStateProvider.get());
  }

  /**
   * Only stores the providers; none is resolved until get() runs, so building this factory does
   * not need any dependency to exist yet.
   */
  public UnderlyingTradeViewModelV2_Factory(Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider,
      Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider,
      Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider,
      Provider<OrderTypeModel> orderTypeModelProvider,
      Provider<QuantityViewModel> quantityViewModelProvider,
      Provider<PriceViewModel> priceViewModelProvider,
      Provider<TimeInForceModel> timeInForceModelProvider,
      Provider<OrderEntryPricingState> pricingStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.orderEntryStatisticsStateProvider = orderEntryStatisticsStateProvider;
    this.orderEntryTimeInForceStateProvider = orderEntryTimeInForceStateProvider;
    this.orderEntryMutationHelperProvider = orderEntryMutationHelperProvider;
    this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
    this.orderTypeModelProvider = orderTypeModelProvider;
    this.quantityViewModelProvider = quantityViewModelProvider;
    this.priceViewModelProvider = priceViewModelProvider;
    this.timeInForceModelProvider = timeInForceModelProvider;
    this.pricingStateProvider = pricingStateProvider;
  }

  /**
   * Static equivalent of the constructor, with the same fifteen parameters in the same order.
   */
  public static UnderlyingTradeViewModelV2_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider,
      Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider,
      Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider,
      Provider<OrderTypeModel> orderTypeModelProvider,
      Provider<QuantityViewModel> quantityViewModelProvider,
      Provider<PriceViewModel> priceViewModelProvider,
      Provider<TimeInForceModel> timeInForceModelProvider,
      Provider<OrderEntryPricingState> pricingStateProvider) {
    return new UnderlyingTradeViewModelV2_Factory(runLoopProvider, orderEntryLoadingStateProvider, analyticsManagerProvider, bracketOrderEntryManagerProvider, orderEntryManagerProvider, homeCoordinatorProvider, orderEntryStatisticsStateProvider, orderEntryTimeInForceStateProvider, orderEntryMutationHelperProvider, strategyPlayDetectionServiceProvider, orderTypeModelProvider, quantityViewModelProvider, priceViewModelProvider, timeInForceModelProvider, pricingStateProvider);
  }

  /**
   * Lets callers that already hold every dependency build the view model without providers. It
   * adds no checks, so null arguments go straight to the constructor.
   */
  public static UnderlyingTradeViewModelV2 newInstance(RunLoop runLoop,
      OrderEntryLoadingState orderEntryLoadingState, AnalyticsManager analyticsManager,
      BracketOrderEntryManager bracketOrderEntryManager, OrderEntryManager orderEntryManager,
      HomeCoordinator homeCoordinator, OrderEntryStatisticsState orderEntryStatisticsState,
      OrderEntryTimeInForceState orderEntryTimeInForceState,
      OrderEntryMutationHelper orderEntryMutationHelper,
      StrategyPlayDetectionService strategyPlayDetectionService, OrderTypeModel orderTypeModel,
      QuantityViewModel quantityViewModel, PriceViewModel priceViewModel,
      TimeInForceModel timeInForceModel, OrderEntryPricingState pricingState) {
    return new UnderlyingTradeViewModelV2(runLoop, orderEntryLoadingState, analyticsManager, bracketOrderEntryManager, orderEntryManager, homeCoordinator, orderEntryStatisticsState, orderEntryTimeInForceState, orderEntryMutationHelper, strategyPlayDetectionService, orderTypeModel, quantityViewModel, priceViewModel, timeInForceModel, pricingState);
  }
}

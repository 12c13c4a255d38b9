/*
 * Assembles RollFuturesViewModelV2 from eight providers: RunLoop, AnalyticsManager,
 * HomeCoordinator, FuturesRollEntryManager, QuoteService, and the quantity, order type and price
 * sub-models. The sub-model types are the ones the neighbouring quantity, order type and price
 * factories build from their own RunLoop and FuturesRollEntryManager providers. So one request
 * here can set off the construction of each sub-model as well. create wraps the providers, get
 * resolves all eight, and newInstance calls the constructor with them in the fixed order listed.
 */
package com.zendebex.app.scenes.trade.underlying.rollFuturesV2;

import com.cylania.service.QuoteService;
import com.zendebex.app.scenes.home.HomeCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.runloop.RunLoop;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;

public final class RollFuturesViewModelV2_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  private final Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  /**
   * The provider keeps the name quantityViewModelProvider although it yields a
   * RollFuturesQuantityModel. The name carries through to newInstance's parameter.
   */
  private final Provider<RollFuturesQuantityModel> quantityViewModelProvider;

  private final Provider<RollFuturesOrderTypeModel> orderTypeModelProvider;

  private final Provider<RollFuturesPriceViewModel> priceViewModelProvider;

  public RollFuturesViewModelV2_Factory(Provider<RunLoop> runLoopProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<RollFuturesQuantityModel> quantityViewModelProvider,
      Provider<RollFuturesOrderTypeModel> orderTypeModelProvider,
      Provider<RollFuturesPriceViewModel> priceViewModelProvider) {
    this.runLoopProvider = runLoopProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.futuresRollEntryManagerProvider = futuresRollEntryManagerProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.quantityViewModelProvider = quantityViewModelProvider;
    this.orderTypeModelProvider = orderTypeModelProvider;
    this.priceViewModelProvider = priceViewModelProvider;
  }

  @Override
  public RollFuturesViewModelV2 get() {
    // All eight providers are called left to right on every get. Each view model request therefore
    // also requests its sub-models, and the view model only receives shared ones if their bindings
    // make them shared. A throwing provider stops construction before later providers are asked.
    return newInstance(runLoopProvider.get(), analyticsManagerProvider.get(), homeCoordinatorProvider.get(), futuresRollEntryManagerProvider.get(), quoteServiceProvider.get(), quantityViewModelProvider.get(), orderTypeModelProvider.get(), priceViewModelProvider.get());
  }

  public static RollFuturesViewModelV2_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<RollFuturesQuantityModel> quantityViewModelProvider,
      Provider<RollFuturesOrderTypeModel> orderTypeModelProvider,
      Provider<RollFuturesPriceViewModel> priceViewModelProvider) {
    return new RollFuturesViewModelV2_Factory(runLoopProvider, analyticsManagerProvider, homeCoordinatorProvider, futuresRollEntryManagerProvider, quoteServiceProvider, quantityViewModelProvider, orderTypeModelProvider, priceViewModelProvider);
  }

  /**
   * Builds the view model from eight values already in hand, bypassing every provider. The values
   * are passed in the same order as get uses, and nothing is checked for null.
   */
  public static RollFuturesViewModelV2 newInstance(RunLoop runLoop, AnalyticsManager analyticsManager,
      HomeCoordinator homeCoordinator, FuturesRollEntryManager futuresRollEntryManager, QuoteService quoteService,
      RollFuturesQuantityModel quantityViewModel, RollFuturesOrderTypeModel orderTypeModel, RollFuturesPriceViewModel priceViewModel) {
    return new RollFuturesViewModelV2(runLoop, analyticsManager, homeCoordinator, futuresRollEntryManager, quoteService, quantityViewModel, orderTypeModel, priceViewModel);
  }
}

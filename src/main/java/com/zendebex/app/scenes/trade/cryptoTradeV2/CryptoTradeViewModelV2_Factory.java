/*
 * Creates CryptoTradeViewModelV2 objects for Dagger's Factory interface from thirteen providers.
 * Construction and the static create only store the providers. get() is the point where all
 * thirteen are resolved, and it hands the results to the static newInstance, which calls the view
 * model constructor with them in the same order. Besides services such as the run loop, analytics
 * and the trade session, the view model receives other models: the crypto inputs view model, the
 * price view model and the order type model. As a result, each get() also pulls those in through
 * their own providers.
 */
package com.zendebex.app.scenes.trade.cryptoTradeV2;

import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.zendebex.app.scenes.home.HomeCoordinator;
import com.zendebex.app.scenes.trade.cryptoTradeV2.input.CryptoInputsViewModel;
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.PriceViewModel;
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.runloop.RunLoop;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

public final class CryptoTradeViewModelV2_Factory implements Factory {
  /**
   * These are held as providers, not values, so resolving them waits until get(). The same
   * provider is asked again each time the factory's get() runs.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  private final Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

  private final Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<OrderTypeModel> orderTypeModelProvider;

  private final Provider<CryptoInputsViewModel> inputsViewModelProvider;

  private final Provider<PriceViewModel> priceViewModelProvider;

  private final Provider<OrderEntryPricingState> pricingStateProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider;

  /**
   * Stores references without checking them. A null provider only shows up as a
   * NullPointerException when get() dereferences it.
   */
  public CryptoTradeViewModelV2_Factory(Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderTypeModel> orderTypeModelProvider,
      Provider<CryptoInputsViewModel> inputsViewModelProvider,
      Provider<PriceViewModel> priceViewModelProvider,
      Provider<OrderEntryPricingState> pricingStateProvider,
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider) {
    // The order of these assignments has no effect. Only the argument order in get() and
    // newInstance matters.
    this.runLoopProvider = runLoopProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.orderEntryStatisticsStateProvider = orderEntryStatisticsStateProvider;
    this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.orderTypeModelProvider = orderTypeModelProvider;
    this.inputsViewModelProvider = inputsViewModelProvider;
    this.priceViewModelProvider = priceViewModelProvider;
    this.pricingStateProvider = pricingStateProvider;
    this.underlyingPositionEntriesMapManagerProvider = underlyingPositionEntriesMapManagerProvider;
  }

  @Override
  public CryptoTradeViewModelV2 get() {
    // Arguments are evaluated left to right, so providers are queried in this order, starting with
    // the run loop and ending with the underlying position entries map manager. A provider that
    // throws stops the call before later providers are touched and before any view model exists.
    return newInstance(runLoopProvider.get(), orderEntryLoadingStateProvider.get(), analyticsManagerProvider.get(), orderEntryManagerProvider.get(), homeCoordinatorProvider.get(), orderEntryStatisticsStateProvider.get(), strategyPlayDetectionServiceProvider.get(), tradeSessionProvider.get(), orderTypeModelProvider.get(), inputsViewModelProvider.get(), priceViewModelProvider.get(), pricingStateProvider.get(), underlyingPositionEntriesMapManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, with identical parameters in the same order, returning
   * a new factory on every call.
   */
  public static CryptoTradeViewModelV2_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderTypeModel> orderTypeModelProvider,
      Provider<CryptoInputsViewModel> inputsViewModelProvider,
      Provider<PriceViewModel> priceViewModelProvider,
      Provider<OrderEntryPricingState> pricingStateProvider,
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider) {
    return new CryptoTradeViewModelV2_Factory(runLoopProvider, orderEntryLoadingStateProvider, analyticsManagerProvider, orderEntryManagerProvider, homeCoordinatorProvider, orderEntryStatisticsStateProvider, strategyPlayDetectionServiceProvider, tradeSessionProvider, orderTypeModelProvider, inputsViewModelProvider, priceViewModelProvider, pricingStateProvider, underlyingPositionEntriesMapManagerProvider);
  }

  /**
   * Maps arguments by position to CryptoTradeViewModelV2's constructor. Adding, removing or
   * reordering a constructor parameter means updating the fields, both constructors, create, get
   * and this method together. The pricing state and inputs view model parameters use shorter names
   * than their types, so match by type rather than by name when editing.
   */
  public static CryptoTradeViewModelV2 newInstance(RunLoop runLoop,
      OrderEntryLoadingState orderEntryLoadingState, AnalyticsManager analyticsManager,
      OrderEntryManager orderEntryManager, HomeCoordinator homeCoordinator,
      OrderEntryStatisticsState orderEntryStatisticsState,
      StrategyPlayDetectionService strategyPlayDetectionService, TradeSession tradeSession,
      OrderTypeModel orderTypeModel, CryptoInputsViewModel inputsViewModel,
      PriceViewModel priceViewModel, OrderEntryPricingState pricingState,
      UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager) {
    // Always a new instance, since no caching happens at this level.
    return new CryptoTradeViewModelV2(runLoop, orderEntryLoadingState, analyticsManager, orderEntryManager, homeCoordinator, orderEntryStatisticsState, strategyPlayDetectionService, tradeSession, orderTypeModel, inputsViewModel, priceViewModel, pricingState, underlyingPositionEntriesMapManager);
  }
}

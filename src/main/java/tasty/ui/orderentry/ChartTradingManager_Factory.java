/*
 * Builds ChartTradingManager objects for Dagger from twelve providers, one for each constructor
 * parameter. The constructor and create() only store providers. get() resolves all twelve in
 * constructor order and passes them to newInstance(), which calls the constructor. Each get()
 * therefore yields a new manager, and that manager subscribes its own listeners to the injected
 * structure tracker and entry state while it is being constructed.
 */
package tasty.ui.orderentry;

import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

/**
 * Because newInstance always calls new, reusing a single manager has to happen outside this class.
 */
public final class ChartTradingManager_Factory implements Factory<ChartTradingManager> {
  /**
   * Each provider is kept unresolved until a manager is requested, so creating the factory creates
   * none of the twelve dependencies.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<OrderTypesCalculator> orderTypesCalculatorProvider;

  private final Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

  /**
   * Only ChartTradingManager itself uses the structure tracker, subscribing to it for
   * time-in-force refreshes; the other parameters are passed on to GridTradingManager.
   */
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<PositionClosingService> positionClosingServiceProvider;

  private final Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

  private final Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

  /**
   * Only assigns fields. A provider that would throw is not called here, so its failure appears on
   * get().
   */
  public ChartTradingManager_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<OrderTypesCalculator> orderTypesCalculatorProvider,
      Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<PositionClosingService> positionClosingServiceProvider,
      Provider<OrderEntryLegHelper> orderEntryLegHelperProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.appSessionProvider = appSessionProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.positionOrderHelperProvider = positionOrderHelperProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.orderTypesCalculatorProvider = orderTypesCalculatorProvider;
    this.orderEntryPreferenceHelperProvider = orderEntryPreferenceHelperProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.positionClosingServiceProvider = positionClosingServiceProvider;
    this.orderEntryLegHelperProvider = orderEntryLegHelperProvider;
    this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
  }

  @Override
  public ChartTradingManager get() {
    // Providers are resolved left to right in the listed order. If one throws, the providers after
    // it are not called and no manager is built, so no listeners are registered.
    return newInstance(
        runLoopProvider.get(),
        appSessionProvider.get(),
        tradeSessionProvider.get(),
        quoteServiceProvider.get(),
        positionOrderHelperProvider.get(),
        orderEntryServiceProvider.get(),
        orderTypesCalculatorProvider.get(),
        orderEntryPreferenceHelperProvider.get(),
        structureChangedTrackerProvider.get(),
        positionClosingServiceProvider.get(),
        orderEntryLegHelperProvider.get(),
        strategyPlayDetectionServiceProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static ChartTradingManager_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<OrderTypesCalculator> orderTypesCalculatorProvider,
      Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<PositionClosingService> positionClosingServiceProvider,
      Provider<OrderEntryLegHelper> orderEntryLegHelperProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider) {
    return new ChartTradingManager_Factory(
        runLoopProvider,
        appSessionProvider,
        tradeSessionProvider,
        quoteServiceProvider,
        positionOrderHelperProvider,
        orderEntryServiceProvider,
        orderTypesCalculatorProvider,
        orderEntryPreferenceHelperProvider,
        structureChangedTrackerProvider,
        positionClosingServiceProvider,
        orderEntryLegHelperProvider,
        strategyPlayDetectionServiceProvider);
  }

  /**
   * The parameter order follows the ChartTradingManager constructor, not its superclass call,
   * which places the leg helper directly after the position helper. All twelve types differ, so a
   * mismatch fails to compile instead of mixing up arguments.
   */
  public static ChartTradingManager newInstance(
      RunLoop runLoop,
      AppSession appSession,
      TradeSession tradeSession,
      QuoteService quoteService,
      UnderlyingPositionOrderViewHelper positionOrderHelper,
      OrderEntryService orderEntryService,
      OrderTypesCalculator orderTypesCalculator,
      OrderEntryPreferenceHelper orderEntryPreferenceHelper,
      StructureChangedTracker structureChangedTracker,
      PositionClosingService positionClosingService,
      OrderEntryLegHelper orderEntryLegHelper,
      StrategyPlayDetectionService strategyPlayDetectionService) {
    return new ChartTradingManager(
        runLoop,
        appSession,
        tradeSession,
        quoteService,
        positionOrderHelper,
        orderEntryService,
        orderTypesCalculator,
        orderEntryPreferenceHelper,
        structureChangedTracker,
        positionClosingService,
        orderEntryLegHelper,
        strategyPlayDetectionService);
  }
}

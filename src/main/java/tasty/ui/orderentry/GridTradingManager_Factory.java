/*
 * Builds GridTradingManager instances for dependency injection from eleven providers, one per
 * constructor dependency. The constructor and create only store the providers, and nothing is
 * resolved until get is called. Each get call asks every provider for a value in declaration order
 * and hands the results to newInstance, which calls the GridTradingManager constructor directly.
 * Each call therefore yields a new manager, and each dependency is shared or fresh according to
 * how its own provider is bound. newInstance can also be called without providers to build a
 * manager from ready-made objects.
 */
package tasty.ui.orderentry;

import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

public final class GridTradingManager_Factory implements Factory<GridTradingManager> {
    /**
     * Providers are kept instead of resolved values, so each dependency is looked up only when a
     * manager is built. A provider that returns a new object per call gives each manager its own
     * copy.
     */
    private final Provider<RunLoop> runLoopProvider;

    private final Provider<AppSession> appSessionProvider;

    private final Provider<TradeSession> tradeSessionProvider;

    private final Provider<QuoteService> quoteServiceProvider;

    private final Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider;

    private final Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

    private final Provider<OrderEntryService> orderEntryServiceProvider;

    private final Provider<OrderTypesCalculator> orderTypesCalculatorProvider;

    private final Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

    private final Provider<PositionClosingService> positionClosingServiceProvider;

    private final Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

    /**
     * Only stores the eleven providers and calls none of them, so constructing the factory does
     * not depend on any dependency being available yet.
     */
    public GridTradingManager_Factory(Provider<RunLoop> runLoopProvider, Provider<AppSession> appSessionProvider, Provider<TradeSession> tradeSessionProvider, Provider<QuoteService> quoteServiceProvider, Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider, Provider<OrderEntryService> orderEntryServiceProvider, Provider<OrderTypesCalculator> orderTypesCalculatorProvider, Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider, Provider<PositionClosingService> positionClosingServiceProvider, Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider) {
        this.runLoopProvider = runLoopProvider;
        this.appSessionProvider = appSessionProvider;
        this.tradeSessionProvider = tradeSessionProvider;
        this.quoteServiceProvider = quoteServiceProvider;
        this.positionOrderHelperProvider = positionOrderHelperProvider;
        this.orderEntryLegHelperProvider = orderEntryLegHelperProvider;
        this.orderEntryServiceProvider = orderEntryServiceProvider;
        this.orderTypesCalculatorProvider = orderTypesCalculatorProvider;
        this.orderEntryPreferenceHelperProvider = orderEntryPreferenceHelperProvider;
        this.positionClosingServiceProvider = positionClosingServiceProvider;
        this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
    }

    /**
     * Resolves all eleven dependencies on every call and never caches the manager. The provider
     * calls all happen before construction, so an exception from any provider means no manager is
     * created.
     */
    @Override
    public GridTradingManager get() {
        return newInstance(runLoopProvider.get(), appSessionProvider.get(), tradeSessionProvider.get(), quoteServiceProvider.get(), positionOrderHelperProvider.get(), orderEntryLegHelperProvider.get(), orderEntryServiceProvider.get(), orderTypesCalculatorProvider.get(), orderEntryPreferenceHelperProvider.get(), positionClosingServiceProvider.get(), strategyPlayDetectionServiceProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; it returns a new factory over the same
     * providers.
     */
    public static GridTradingManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<AppSession> appSessionProvider, Provider<TradeSession> tradeSessionProvider, Provider<QuoteService> quoteServiceProvider, Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider, Provider<OrderEntryService> orderEntryServiceProvider, Provider<OrderTypesCalculator> orderTypesCalculatorProvider, Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider, Provider<PositionClosingService> positionClosingServiceProvider, Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider) {
        return new GridTradingManager_Factory(runLoopProvider, appSessionProvider, tradeSessionProvider, quoteServiceProvider, positionOrderHelperProvider, orderEntryLegHelperProvider, orderEntryServiceProvider, orderTypesCalculatorProvider, orderEntryPreferenceHelperProvider, positionClosingServiceProvider, strategyPlayDetectionServiceProvider);
    }

    /**
     * The argument order here must match the GridTradingManager constructor parameter for
     * parameter. All eleven parameter types differ, so a reordered constructor shows up as a
     * compile error at this call.
     */
    public static GridTradingManager newInstance(RunLoop runLoop, AppSession appSession, TradeSession tradeSession, QuoteService quoteService, UnderlyingPositionOrderViewHelper positionOrderHelper, OrderEntryLegHelper orderEntryLegHelper, OrderEntryService orderEntryService, OrderTypesCalculator orderTypesCalculator, OrderEntryPreferenceHelper orderEntryPreferenceHelper, PositionClosingService positionClosingService, StrategyPlayDetectionService strategyPlayDetectionService) {
        return new GridTradingManager(runLoop, appSession, tradeSession, quoteService, positionOrderHelper, orderEntryLegHelper, orderEntryService, orderTypesCalculator, orderEntryPreferenceHelper, positionClosingService, strategyPlayDetectionService);
    }
}

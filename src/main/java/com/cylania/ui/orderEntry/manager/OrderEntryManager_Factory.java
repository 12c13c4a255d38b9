/*
 * Dagger factory for OrderEntryManager, holding one provider for each of the eighteen constructor
 * dependencies. The constructor and create only store the providers, so no dependency is built
 * until get runs. get then calls each provider once, in constructor-parameter order, and hands the
 * results to newInstance, which invokes the OrderEntryManager constructor. newInstance is also
 * usable on its own when the caller already holds every dependency.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.net.AppSession;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

/**
 * Holds providers rather than instances, so each get can receive fresh or shared objects depending
 * on how each provider behaves.
 */
public final class OrderEntryManager_Factory implements Factory {
    private final Provider<OrderEntryPricingState> pricingStateProvider;

    private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

    private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

    /**
     * This provider supplies the OrderEntryLoadingState that tracks quote and option-chain
     * readiness; it is the fourth constructor argument.
     */
    private final Provider<OrderEntryLoadingState> loadingStateProvider;

    private final Provider<OrderEntryUndoRedoState> undoRedoStateProvider;

    private final Provider<OrderEntryLegHelper> legHelperProvider;

    private final Provider<OrderEntryTimeInForceState> timeInForceStateProvider;

    private final Provider<OrderEntryPriceStepHelper> priceStepHelperProvider;

    private final Provider<OrderEntryPreferenceHelper> preferenceHelperProvider;

    private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

    private final Provider<OrderEntryService> orderEntryServiceProvider;

    private final Provider<PositionClosingService> positionClosingServiceProvider;

    private final Provider<TradeSession> tradeSessionProvider;

    private final Provider<AppSession> appSessionProvider;

    private final Provider<RunLoop> runLoopProvider;

    private final Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider;

    private final Provider<OrderEntryStatusMonitor> orderEntryStatusMonitorProvider;

    private final Provider<OrderStatusesMonitor> orderStatusesMonitorProvider;

    /**
     * Stores the providers without calling any of them. A provider that fails therefore surfaces
     * only when get is called, not when the factory is built.
     */
    public OrderEntryManager_Factory(Provider<OrderEntryPricingState> pricingStateProvider,
            Provider<MarketChangedTracker> marketChangedTrackerProvider,
            Provider<StructureChangedTracker> structureChangedTrackerProvider,
            Provider<OrderEntryLoadingState> loadingStateProvider,
            Provider<OrderEntryUndoRedoState> undoRedoStateProvider, Provider<OrderEntryLegHelper> legHelperProvider,
            Provider<OrderEntryTimeInForceState> timeInForceStateProvider,
            Provider<OrderEntryPriceStepHelper> priceStepHelperProvider,
            Provider<OrderEntryPreferenceHelper> preferenceHelperProvider,
            Provider<OrderEntryOptionChainState> optionChainStateProvider,
            Provider<OrderEntryService> orderEntryServiceProvider,
            Provider<PositionClosingService> positionClosingServiceProvider,
            Provider<TradeSession> tradeSessionProvider, Provider<AppSession> appSessionProvider,
            Provider<RunLoop> runLoopProvider, Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider,
            Provider<OrderEntryStatusMonitor> orderEntryStatusMonitorProvider,
            Provider<OrderStatusesMonitor> orderStatusesMonitorProvider) {
        this.pricingStateProvider = pricingStateProvider;
        this.marketChangedTrackerProvider = marketChangedTrackerProvider;
        this.structureChangedTrackerProvider = structureChangedTrackerProvider;
        this.loadingStateProvider = loadingStateProvider;
        this.undoRedoStateProvider = undoRedoStateProvider;
        this.legHelperProvider = legHelperProvider;
        this.timeInForceStateProvider = timeInForceStateProvider;
        this.priceStepHelperProvider = priceStepHelperProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
        this.optionChainStateProvider = optionChainStateProvider;
        this.orderEntryServiceProvider = orderEntryServiceProvider;
        this.positionClosingServiceProvider = positionClosingServiceProvider;
        this.tradeSessionProvider = tradeSessionProvider;
        this.appSessionProvider = appSessionProvider;
        this.runLoopProvider = runLoopProvider;
        this.orderEntryBuildHelperProvider = orderEntryBuildHelperProvider;
        this.orderEntryStatusMonitorProvider = orderEntryStatusMonitorProvider;
        this.orderStatusesMonitorProvider = orderStatusesMonitorProvider;
    }

    @Override
    public OrderEntryManager get() {
        return newInstance(pricingStateProvider.get(), marketChangedTrackerProvider.get(), structureChangedTrackerProvider.get(), loadingStateProvider.get(), undoRedoStateProvider.get(), legHelperProvider.get(), timeInForceStateProvider.get(), priceStepHelperProvider.get(), preferenceHelperProvider.get(), optionChainStateProvider.get(), orderEntryServiceProvider.get(), positionClosingServiceProvider.get(), tradeSessionProvider.get(), appSessionProvider.get(), runLoopProvider.get(), orderEntryBuildHelperProvider.get(), orderEntryStatusMonitorProvider.get(), orderStatusesMonitorProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor. It takes the same eighteen providers in
     * the same order and keeps nothing of its own.
     */
    public static OrderEntryManager_Factory create(Provider<OrderEntryPricingState> pricingStateProvider,
            Provider<MarketChangedTracker> marketChangedTrackerProvider,
            Provider<StructureChangedTracker> structureChangedTrackerProvider,
            Provider<OrderEntryLoadingState> loadingStateProvider,
            Provider<OrderEntryUndoRedoState> undoRedoStateProvider,
            Provider<OrderEntryLegHelper> legHelperProvider,
            Provider<OrderEntryTimeInForceState> timeInForceStateProvider,
            Provider<OrderEntryPriceStepHelper> priceStepHelperProvider,
            Provider<OrderEntryPreferenceHelper> preferenceHelperProvider,
            Provider<OrderEntryOptionChainState> optionChainStateProvider,
            Provider<OrderEntryService> orderEntryServiceProvider,
            Provider<PositionClosingService> positionClosingServiceProvider,
            Provider<TradeSession> tradeSessionProvider, Provider<AppSession> appSessionProvider,
            Provider<RunLoop> runLoopProvider, Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider,
            Provider<OrderEntryStatusMonitor> orderEntryStatusMonitorProvider,
            Provider<OrderStatusesMonitor> orderStatusesMonitorProvider) {
        return new OrderEntryManager_Factory(pricingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, loadingStateProvider, undoRedoStateProvider, legHelperProvider, timeInForceStateProvider, priceStepHelperProvider, preferenceHelperProvider, optionChainStateProvider, orderEntryServiceProvider, positionClosingServiceProvider, tradeSessionProvider, appSessionProvider, runLoopProvider, orderEntryBuildHelperProvider, orderEntryStatusMonitorProvider, orderStatusesMonitorProvider);
    }

    /**
     * Calls the OrderEntryManager constructor directly with already-built dependencies, bypassing
     * the providers. The parameter order here must match that constructor's order, and get relies
     * on the same order.
     */
    public static OrderEntryManager newInstance(OrderEntryPricingState pricingState,
            MarketChangedTracker marketChangedTracker, StructureChangedTracker structureChangedTracker,
            OrderEntryLoadingState loadingState, OrderEntryUndoRedoState undoRedoState,
            OrderEntryLegHelper legHelper, OrderEntryTimeInForceState timeInForceState,
            OrderEntryPriceStepHelper priceStepHelper, OrderEntryPreferenceHelper preferenceHelper,
            OrderEntryOptionChainState optionChainState, OrderEntryService orderEntryService,
            PositionClosingService positionClosingService, TradeSession tradeSession, AppSession appSession,
            RunLoop runLoop, OrderEntryBuildHelper orderEntryBuildHelper,
            OrderEntryStatusMonitor orderEntryStatusMonitor, OrderStatusesMonitor orderStatusesMonitor) {
        return new OrderEntryManager(pricingState, marketChangedTracker, structureChangedTracker, loadingState, undoRedoState, legHelper, timeInForceState, priceStepHelper, preferenceHelper, optionChainState, orderEntryService, positionClosingService, tradeSession, appSession, runLoop, orderEntryBuildHelper, orderEntryStatusMonitor, orderStatusesMonitor);
    }
}

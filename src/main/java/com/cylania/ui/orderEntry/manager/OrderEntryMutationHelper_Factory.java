/*
 * Dagger factory for OrderEntryMutationHelper, holding eleven providers that match its constructor
 * parameters. get calls each provider once and passes the results, in order, to newInstance, which
 * calls the constructor. Among the dependencies is an OrderEntryManager supplied through
 * orderEntryManagerProvider, so building a mutation helper also draws an OrderEntryManager from
 * that provider. create and the constructor only store the providers.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.orderEntry.service.OrderEntryMutatorService;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Providers are held rather than instances, so each get call obtains whatever the providers hand
 * out at that moment.
 */
public final class OrderEntryMutationHelper_Factory implements Factory {
    private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

    private final Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider;

    /**
     * This is the OrderEntryManager passed third to the helper's constructor, under the parameter
     * name manager in newInstance.
     */
    private final Provider<OrderEntryManager> orderEntryManagerProvider;

    private final Provider<OrderEntryUndoRedoState> undoRedoStateProvider;

    private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

    private final Provider<OrderEntryPriceStepHelper> priceStepHelperProvider;

    private final Provider<OrderEntryPricingState> pricingStateProvider;

    private final Provider<OrderEntryTimeInForceState> timeInForceStateProvider;

    private final Provider<OrderEntryLegSelectionTracker> legSelectionTrackerProvider;

    private final Provider<TradeSession> tradeSessionProvider;

    private final Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

    /**
     * Stores all eleven providers without invoking them; no dependency is built until get is
     * called.
     */
    public OrderEntryMutationHelper_Factory(Provider<OrderEntryOptionChainState> optionChainStateProvider,
            Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider,
            Provider<OrderEntryManager> orderEntryManagerProvider,
            Provider<OrderEntryUndoRedoState> undoRedoStateProvider,
            Provider<StructureChangedTracker> structureChangedTrackerProvider,
            Provider<OrderEntryPriceStepHelper> priceStepHelperProvider,
            Provider<OrderEntryPricingState> pricingStateProvider,
            Provider<OrderEntryTimeInForceState> timeInForceStateProvider,
            Provider<OrderEntryLegSelectionTracker> legSelectionTrackerProvider,
            Provider<TradeSession> tradeSessionProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider) {
        this.optionChainStateProvider = optionChainStateProvider;
        this.orderEntryMutatorServiceProvider = orderEntryMutatorServiceProvider;
        this.orderEntryManagerProvider = orderEntryManagerProvider;
        this.undoRedoStateProvider = undoRedoStateProvider;
        this.structureChangedTrackerProvider = structureChangedTrackerProvider;
        this.priceStepHelperProvider = priceStepHelperProvider;
        this.pricingStateProvider = pricingStateProvider;
        this.timeInForceStateProvider = timeInForceStateProvider;
        this.legSelectionTrackerProvider = legSelectionTrackerProvider;
        this.tradeSessionProvider = tradeSessionProvider;
        this.orderEntryLegHelperProvider = orderEntryLegHelperProvider;
    }

    @Override
    public OrderEntryMutationHelper get() {
        return newInstance(optionChainStateProvider.get(), orderEntryMutatorServiceProvider.get(), orderEntryManagerProvider.get(), undoRedoStateProvider.get(), structureChangedTrackerProvider.get(), priceStepHelperProvider.get(), pricingStateProvider.get(), timeInForceStateProvider.get(), legSelectionTrackerProvider.get(), tradeSessionProvider.get(), orderEntryLegHelperProvider.get());
    }

    /**
     * Static alternative to the constructor, taking the same eleven providers in the same order.
     */
    public static OrderEntryMutationHelper_Factory create(
            Provider<OrderEntryOptionChainState> optionChainStateProvider,
            Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider,
            Provider<OrderEntryManager> orderEntryManagerProvider,
            Provider<OrderEntryUndoRedoState> undoRedoStateProvider,
            Provider<StructureChangedTracker> structureChangedTrackerProvider,
            Provider<OrderEntryPriceStepHelper> priceStepHelperProvider,
            Provider<OrderEntryPricingState> pricingStateProvider,
            Provider<OrderEntryTimeInForceState> timeInForceStateProvider,
            Provider<OrderEntryLegSelectionTracker> legSelectionTrackerProvider,
            Provider<TradeSession> tradeSessionProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider) {
        return new OrderEntryMutationHelper_Factory(optionChainStateProvider, orderEntryMutatorServiceProvider, orderEntryManagerProvider, undoRedoStateProvider, structureChangedTrackerProvider, priceStepHelperProvider, pricingStateProvider, timeInForceStateProvider, legSelectionTrackerProvider, tradeSessionProvider, orderEntryLegHelperProvider);
    }

    /**
     * Builds the helper directly from existing objects. Several parameter names differ from the
     * provider field names (mutatorService, manager, legHelper), but the positions match the
     * providers used in get.
     */
    public static OrderEntryMutationHelper newInstance(OrderEntryOptionChainState optionChainState,
            OrderEntryMutatorService mutatorService, OrderEntryManager manager,
            OrderEntryUndoRedoState undoRedoState, StructureChangedTracker structureChangedTracker,
            OrderEntryPriceStepHelper priceStepHelper, OrderEntryPricingState pricingState,
            OrderEntryTimeInForceState timeInForceState, OrderEntryLegSelectionTracker legSelectionTracker,
            TradeSession tradeSession, OrderEntryLegHelper legHelper) {
        return new OrderEntryMutationHelper(optionChainState, mutatorService, manager, undoRedoState, structureChangedTracker, priceStepHelper, pricingState, timeInForceState, legSelectionTracker, tradeSession, legHelper);
    }
}

/*
 * Produces OrderTypeModel instances. They depend on the time-in-force state, the order entry
 * manager, the pricing state and the run loop. Providers are stored once, and each get() resolves
 * all four and builds a new model through newInstance.
 */
package com.zendebex.app.scenes.trade.underlyingV2.orderType;

import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class OrderTypeModel_Factory implements Factory {
    private final Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider;

    private final Provider<OrderEntryManager> orderEntryManagerProvider;

    private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

    private final Provider<RunLoop> runLoopProvider;

    @Override
    public OrderTypeModel get() {
        // The time-in-force state is resolved first and the run loop last, following the
        // constructor's parameter order rather than the field order of the other view model
        // factories.
        return OrderTypeModel_Factory.newInstance(this.orderEntryTimeInForceStateProvider.get(), this.orderEntryManagerProvider.get(), this.orderEntryPricingStateProvider.get(), this.runLoopProvider.get());
    }

    public OrderTypeModel_Factory(Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryPricingState> orderEntryPricingStateProvider, Provider<RunLoop> runLoopProvider) {
        this.orderEntryTimeInForceStateProvider = orderEntryTimeInForceStateProvider;
        this.orderEntryManagerProvider = orderEntryManagerProvider;
        this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
        this.runLoopProvider = runLoopProvider;
    }

    public static OrderTypeModel_Factory create(Provider<OrderEntryTimeInForceState> provider, Provider<OrderEntryManager> provider1, Provider<OrderEntryPricingState> provider2, Provider<RunLoop> provider3) {
        return new OrderTypeModel_Factory(provider, provider1, provider2, provider3);
    }

    /**
     * The two parameters named state and state1 have different types, time-in-force and pricing.
     * Their positions are therefore checked by the compiler and cannot be confused silently.
     */
    public static OrderTypeModel newInstance(OrderEntryTimeInForceState state, OrderEntryManager manager, OrderEntryPricingState state1, RunLoop loop) {
        return new OrderTypeModel(state, manager, state1, loop);
    }
}

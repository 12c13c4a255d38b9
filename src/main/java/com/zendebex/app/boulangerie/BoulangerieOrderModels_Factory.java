/*
 * Builds BoulangerieOrderModels objects from four providers of order-entry collaborators, handing
 * each one to the model as a Dagger Lazy rather than as a ready instance. The constructor or
 * create stores the providers, then get() wraps each in DoubleCheck.lazy and passes the four
 * wrappers, in constructor order, to newInstance, which calls the model constructor. No provider
 * is called while the model is built, so the collaborators are only resolved when the model first
 * reads each Lazy.
 */
package com.zendebex.app.boulangerie;

import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;

import dagger.Lazy;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;

public final class BoulangerieOrderModels_Factory implements Factory {
    private final Provider<OrderEntryManager> orderEntryManagerProvider;
    private final Provider<OrderEntryService> orderEntryServiceProvider;
    private final Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider;
    private final Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;

    public BoulangerieOrderModels_Factory(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryService> orderEntryServiceProvider, Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider, Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider) {
        this.orderEntryManagerProvider = orderEntryManagerProvider;
        this.orderEntryServiceProvider = orderEntryServiceProvider;
        this.orderEntryTimeInForceStateProvider = orderEntryTimeInForceStateProvider;
        this.underlyingWorkingOrderStatusesManagerProvider = underlyingWorkingOrderStatusesManagerProvider;
    }

    /**
     * Each call yields a new model with its own four Lazy wrappers. A wrapper calls its provider
     * at most once and then returns the cached value, so two models share a collaborator only if
     * the provider itself returns the same object.
     */
    @Override
    public BoulangerieOrderModels get() {
        return newInstance(DoubleCheck.lazy(this.orderEntryManagerProvider), DoubleCheck.lazy(this.orderEntryServiceProvider), DoubleCheck.lazy(this.orderEntryTimeInForceStateProvider), DoubleCheck.lazy(this.underlyingWorkingOrderStatusesManagerProvider));
    }

    public static BoulangerieOrderModels_Factory create(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryService> orderEntryServiceProvider, Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider, Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider) {
        return new BoulangerieOrderModels_Factory(orderEntryManagerProvider, orderEntryServiceProvider, orderEntryTimeInForceStateProvider, underlyingWorkingOrderStatusesManagerProvider);
    }

    /**
     * Takes the Lazy values directly, so a caller can build the model without any provider.
     */
    public static BoulangerieOrderModels newInstance(Lazy<OrderEntryManager> orderEntryManager, Lazy<OrderEntryService> orderEntryService, Lazy<OrderEntryTimeInForceState> orderEntryTimeInForceState, Lazy<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManager) {
        return new BoulangerieOrderModels(orderEntryManager, orderEntryService, orderEntryTimeInForceState, underlyingWorkingOrderStatusesManager);
    }
}

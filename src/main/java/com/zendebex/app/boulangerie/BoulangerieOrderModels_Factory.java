package com.zendebex.app.boulangerie;

import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;

import dagger.Lazy;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;

/**
 * Builds BoulangerieOrderModels with every dependency wrapped as a Lazy, so none of the four
 * managers or services is obtained until the model first asks for it.
 */
public final class BoulangerieOrderModels_Factory implements Factory {
    private final Provider<OrderEntryManager> orderEntryManagerProvider;
    private final Provider<OrderEntryService> orderEntryServiceProvider;
    private final Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider;
    private final Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;

    /**
     * Constructor parameters are positional; create and newInstance must keep the same order,
     * since the types alone would not catch a swap between providers of the same type.
     */
    public BoulangerieOrderModels_Factory(Provider<OrderEntryManager> provider, Provider<OrderEntryService> provider2, Provider<OrderEntryTimeInForceState> provider3, Provider<UnderlyingWorkingOrderStatusesManager> provider4) {
        this.orderEntryManagerProvider = provider;
        this.orderEntryServiceProvider = provider2;
        this.orderEntryTimeInForceStateProvider = provider3;
        this.underlyingWorkingOrderStatusesManagerProvider = provider4;
    }

    @Override
    public BoulangerieOrderModels get() {
        // Each get call wraps the providers in new Lazy handles and returns a new
        // BoulangerieOrderModels instance.
        return newInstance(DoubleCheck.lazy(this.orderEntryManagerProvider), DoubleCheck.lazy(this.orderEntryServiceProvider), DoubleCheck.lazy(this.orderEntryTimeInForceStateProvider), DoubleCheck.lazy(this.underlyingWorkingOrderStatusesManagerProvider));
    }

    public static BoulangerieOrderModels_Factory create(Provider<OrderEntryManager> provider, Provider<OrderEntryService> provider2, Provider<OrderEntryTimeInForceState> provider3, Provider<UnderlyingWorkingOrderStatusesManager> provider4) {
        return new BoulangerieOrderModels_Factory(provider, provider2, provider3, provider4);
    }

    public static BoulangerieOrderModels newInstance(Lazy<OrderEntryManager> lazy, Lazy<OrderEntryService> lazy2, Lazy<OrderEntryTimeInForceState> lazy3, Lazy<UnderlyingWorkingOrderStatusesManager> lazy4) {
        return new BoulangerieOrderModels(lazy, lazy2, lazy3, lazy4);
    }
}

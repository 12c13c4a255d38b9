/*
 * Builds PriceViewModel objects for dependency injection. The constructor stores four providers.
 * Each get() reads one value from every provider and passes them to newInstance, which calls the
 * PriceViewModel constructor. Nothing is cached, so each get() returns a new view model.
 */
package com.zendebex.app.scenes.trade.underlyingV2.numericInputFields;

import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class PriceViewModel_Factory implements Factory {
    private final Provider<RunLoop> runLoopProvider;

    private final Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

    private final Provider<OrderEntryPricingState> pricingStateProvider;

    private final Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider;

    @Override
    public PriceViewModel get() {
        // Java evaluates arguments left to right, so the run loop is resolved first and the MidNat
        // factory last. If one provider throws, the later providers are never asked and no view
        // model is created.
        return PriceViewModel_Factory.newInstance(this.runLoopProvider.get(), this.orderEntryMutationHelperProvider.get(), this.pricingStateProvider.get(), this.midNatViewModelFactoryProvider.get());
    }

    public PriceViewModel_Factory(Provider<RunLoop> runLoopProvider, Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider, Provider<OrderEntryPricingState> pricingStateProvider, Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider) {
        this.runLoopProvider = runLoopProvider;
        this.orderEntryMutationHelperProvider = orderEntryMutationHelperProvider;
        this.pricingStateProvider = pricingStateProvider;
        this.midNatViewModelFactoryProvider = midNatViewModelFactoryProvider;
    }

    public static PriceViewModel_Factory create(Provider<RunLoop> provider, Provider<OrderEntryMutationHelper> provider1, Provider<OrderEntryPricingState> provider2, Provider<MidNatViewModel.Factory> provider3) {
        return new PriceViewModel_Factory(provider, provider1, provider2, provider3);
    }

    /**
     * Takes values that are already resolved instead of providers. A caller holding them can build
     * a PriceViewModel without a factory instance.
     */
    public static PriceViewModel newInstance(RunLoop loop, OrderEntryMutationHelper helper, OrderEntryPricingState state, MidNatViewModel.Factory factory) {
        return new PriceViewModel(loop, helper, state, factory);
    }
}

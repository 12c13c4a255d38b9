/*
 * Creates StopTriggerPriceMutatorController instances for Dagger. It keeps five providers, the
 * last of which supplies an order-entry price step helper. get reads one value from each provider
 * on every call and forwards them, in constructor order, to newInstance, which always builds a new
 * controller. create wraps the constructor for callers that prefer a static method.
 */
package com.zendebex.app.view.orderentry.mutator;

import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class StopTriggerPriceMutatorController_Factory implements Factory<StopTriggerPriceMutatorController> {
    private final Provider<OrderEntryManager> orderEntryManagerProvider;

    private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

    private final Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

    private final Provider<RunLoop> runLoopProvider;

    /**
     * Stored under a shorter name than the newInstance parameter it feeds,
     * orderEntryPriceStepHelper, and still passed last.
     */
    private final Provider<OrderEntryPriceStepHelper> priceStepHelperProvider;

    public StopTriggerPriceMutatorController_Factory(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryPricingState> orderEntryPricingStateProvider, Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider, Provider<RunLoop> runLoopProvider, Provider<OrderEntryPriceStepHelper> priceStepHelperProvider) {
        this.orderEntryManagerProvider = orderEntryManagerProvider;
        this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
        this.orderEntryMutationHelperProvider = orderEntryMutationHelperProvider;
        this.runLoopProvider = runLoopProvider;
        this.priceStepHelperProvider = priceStepHelperProvider;
    }

    @Override
    public StopTriggerPriceMutatorController get() {
        // Provider lookups happen here rather than when the factory is constructed, so bindings
        // are resolved lazily, once per controller.
        return newInstance(orderEntryManagerProvider.get(), orderEntryPricingStateProvider.get(), orderEntryMutationHelperProvider.get(), runLoopProvider.get(), priceStepHelperProvider.get());
    }

    /**
     * Static wrapper around the constructor, taking providers in the same order.
     */
    public static StopTriggerPriceMutatorController_Factory create(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryPricingState> orderEntryPricingStateProvider, Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider, Provider<RunLoop> runLoopProvider, Provider<OrderEntryPriceStepHelper> priceStepHelperProvider) {
        return new StopTriggerPriceMutatorController_Factory(orderEntryManagerProvider, orderEntryPricingStateProvider, orderEntryMutationHelperProvider, runLoopProvider, priceStepHelperProvider);
    }

    /**
     * Builds a controller straight from the given dependencies, with no provider lookups.
     */
    public static StopTriggerPriceMutatorController newInstance(OrderEntryManager orderEntryManager, OrderEntryPricingState orderEntryPricingState, OrderEntryMutationHelper orderEntryMutationHelper, RunLoop runLoop, OrderEntryPriceStepHelper orderEntryPriceStepHelper) {
        return new StopTriggerPriceMutatorController(orderEntryManager, orderEntryPricingState, orderEntryMutationHelper, runLoop, orderEntryPriceStepHelper);
    }
}

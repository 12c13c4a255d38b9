/*
 * Produces LimitPriceMutatorController instances for Dagger from five providers, one of which
 * supplies an Android Context. The constructor and create only store the providers. get resolves
 * each of them once per call and forwards the values to newInstance, which always calls the
 * controller constructor, so this factory caches no instance.
 */
package com.zendebex.app.view.orderentry.mutator;

import android.content.Context;

import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class LimitPriceMutatorController_Factory implements Factory<LimitPriceMutatorController> {
    private final Provider<OrderEntryManager> orderEntryManagerProvider;

    private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

    private final Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

    private final Provider<RunLoop> runLoopProvider;

    /**
     * The Context comes from the graph like the other dependencies, so which Context the
     * controller receives depends on how it is bound.
     */
    private final Provider<Context> contextProvider;

    public LimitPriceMutatorController_Factory(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryPricingState> orderEntryPricingStateProvider, Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider, Provider<RunLoop> runLoopProvider, Provider<Context> contextProvider) {
        this.orderEntryManagerProvider = orderEntryManagerProvider;
        this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
        this.orderEntryMutationHelperProvider = orderEntryMutationHelperProvider;
        this.runLoopProvider = runLoopProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public LimitPriceMutatorController get() {
        // Five lookups per call, in the constructor's parameter order, ending with the Context.
        return newInstance(orderEntryManagerProvider.get(), orderEntryPricingStateProvider.get(), orderEntryMutationHelperProvider.get(), runLoopProvider.get(), contextProvider.get());
    }

    /**
     * Static counterpart of the constructor, keeping the same provider order.
     */
    public static LimitPriceMutatorController_Factory create(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryPricingState> orderEntryPricingStateProvider, Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider, Provider<RunLoop> runLoopProvider, Provider<Context> contextProvider) {
        return new LimitPriceMutatorController_Factory(orderEntryManagerProvider, orderEntryPricingStateProvider, orderEntryMutationHelperProvider, runLoopProvider, contextProvider);
    }

    /**
     * Direct construction path for callers that already hold the dependencies; it performs no
     * provider lookups.
     */
    public static LimitPriceMutatorController newInstance(OrderEntryManager orderEntryManager, OrderEntryPricingState orderEntryPricingState, OrderEntryMutationHelper orderEntryMutationHelper, RunLoop runLoop, Context context) {
        return new LimitPriceMutatorController(orderEntryManager, orderEntryPricingState, orderEntryMutationHelper, runLoop, context);
    }
}

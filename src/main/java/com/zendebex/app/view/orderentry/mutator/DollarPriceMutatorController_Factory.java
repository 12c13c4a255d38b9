/*
 * Builds DollarPriceMutatorController instances for Dagger from six injected providers. The
 * providers are stored unchanged and queried only inside get, which pulls one value from each and
 * hands them to newInstance in constructor order. Every get call therefore constructs a new
 * controller. create is a static alternative to the constructor, and newInstance lets callers pass
 * ready dependencies directly.
 */
package com.zendebex.app.view.orderentry.mutator;

import com.cylania.service.QuoteService;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class DollarPriceMutatorController_Factory implements Factory<DollarPriceMutatorController> {
    /**
     * Each provider is resolved on every get; whether it returns a shared or a fresh object
     * depends on its Dagger binding.
     */
    private final Provider<OrderEntryManager> orderEntryManagerProvider;

    private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

    private final Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

    private final Provider<RunLoop> runLoopProvider;

    private final Provider<QuoteService> quoteServiceProvider;

    private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

    public DollarPriceMutatorController_Factory(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryPricingState> orderEntryPricingStateProvider, Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider, Provider<RunLoop> runLoopProvider, Provider<QuoteService> quoteServiceProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider) {
        this.orderEntryManagerProvider = orderEntryManagerProvider;
        this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
        this.orderEntryMutationHelperProvider = orderEntryMutationHelperProvider;
        this.runLoopProvider = runLoopProvider;
        this.quoteServiceProvider = quoteServiceProvider;
        this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    }

    @Override
    public DollarPriceMutatorController get() {
        // Resolves all six providers at this moment, in parameter order, so each call builds a new
        // controller from the current bindings.
        return newInstance(orderEntryManagerProvider.get(), orderEntryPricingStateProvider.get(), orderEntryMutationHelperProvider.get(), runLoopProvider.get(), quoteServiceProvider.get(), structureChangedTrackerProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the providers in the same order.
     */
    public static DollarPriceMutatorController_Factory create(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryPricingState> orderEntryPricingStateProvider, Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider, Provider<RunLoop> runLoopProvider, Provider<QuoteService> quoteServiceProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider) {
        return new DollarPriceMutatorController_Factory(orderEntryManagerProvider, orderEntryPricingStateProvider, orderEntryMutationHelperProvider, runLoopProvider, quoteServiceProvider, structureChangedTrackerProvider);
    }

    /**
     * Skips the providers and always constructs a new controller from the given objects.
     */
    public static DollarPriceMutatorController newInstance(OrderEntryManager orderEntryManager, OrderEntryPricingState orderEntryPricingState, OrderEntryMutationHelper orderEntryMutationHelper, RunLoop runLoop, QuoteService quoteService, StructureChangedTracker structureChangedTracker) {
        return new DollarPriceMutatorController(orderEntryManager, orderEntryPricingState, orderEntryMutationHelper, runLoop, quoteService, structureChangedTracker);
    }
}

/*
 * Supplies OrderQuantityMutatorController instances to Dagger. Unlike the price factories here, it
 * takes no pricing-state provider: its five providers are the manager, mutation helper, run loop,
 * structure-change tracker and Context. get resolves them on each call and passes them to
 * newInstance, which constructs a fresh controller each time. create mirrors the constructor.
 */
package com.zendebex.app.view.orderentry.mutator;

import android.content.Context;

import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class OrderQuantityMutatorController_Factory implements Factory<OrderQuantityMutatorController> {
    private final Provider<OrderEntryManager> orderEntryManagerProvider;

    private final Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

    private final Provider<RunLoop> runLoopProvider;

    /**
     * The tracker comes before the Context in every signature here, matching the controller's
     * constructor.
     */
    private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

    private final Provider<Context> contextProvider;

    public OrderQuantityMutatorController_Factory(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider, Provider<RunLoop> runLoopProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<Context> contextProvider) {
        this.orderEntryManagerProvider = orderEntryManagerProvider;
        this.orderEntryMutationHelperProvider = orderEntryMutationHelperProvider;
        this.runLoopProvider = runLoopProvider;
        this.structureChangedTrackerProvider = structureChangedTrackerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public OrderQuantityMutatorController get() {
        // Each call resolves all five providers again and returns a new controller; this factory
        // caches nothing.
        return newInstance(orderEntryManagerProvider.get(), orderEntryMutationHelperProvider.get(), runLoopProvider.get(), structureChangedTrackerProvider.get(), contextProvider.get());
    }

    /**
     * Static factory method equivalent to the constructor, with the same parameter order.
     */
    public static OrderQuantityMutatorController_Factory create(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider, Provider<RunLoop> runLoopProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<Context> contextProvider) {
        return new OrderQuantityMutatorController_Factory(orderEntryManagerProvider, orderEntryMutationHelperProvider, runLoopProvider, structureChangedTrackerProvider, contextProvider);
    }

    /**
     * Builds the controller straight from supplied objects, without consulting any provider.
     */
    public static OrderQuantityMutatorController newInstance(OrderEntryManager orderEntryManager, OrderEntryMutationHelper orderEntryMutationHelper, RunLoop runLoop, StructureChangedTracker structureChangedTracker, Context context) {
        return new OrderQuantityMutatorController(orderEntryManager, orderEntryMutationHelper, runLoop, structureChangedTracker, context);
    }
}

/*
 * Copies six dependencies into the fields of an already constructed CompactStopPriceMutatorView.
 * The constructor, or the equivalent static create, stores one Provider per dependency, and
 * injectMembers then passes a value from each to a matching static inject method, which only
 * assigns it to the view. The pricing state, mutation helper, manager and price-step helper are
 * handed over as Lazy wrappers built by DoubleCheck.lazy, so their providers are not called during
 * injection. The run loop and bus are resolved at once.
 */
package com.zendebex.app.view.orderentry;

import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper;
import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class CompactStopPriceMutatorView_MembersInjector implements MembersInjector<CompactStopPriceMutatorView> {
    /**
     * The providers are kept for the injector's whole life, so each injectMembers call draws from
     * them again.
     */
    private final Provider<com.cylania.ui.orderEntry.manager.OrderEntryPricingState> orderEntryPricingStateProvider;
    private final Provider<com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper> orderEntryMutationHelperProvider;
    private final Provider<OrderEntryManager> orderEntryManagerProvider;
    private final Provider<OrderEntryPriceStepHelper> orderEntryPriceStepHelperProvider;
    private final Provider<RunLoop> runLoopProvider;
    private final Provider<Bus> busProvider;

    public CompactStopPriceMutatorView_MembersInjector(Provider<com.cylania.ui.orderEntry.manager.OrderEntryPricingState> orderEntryPricingStateProvider, Provider<com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper> orderEntryMutationHelperProvider, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryPriceStepHelper> orderEntryPriceStepHelperProvider, Provider<RunLoop> runLoopProvider, Provider<Bus> busProvider) {
        this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
        this.orderEntryMutationHelperProvider = orderEntryMutationHelperProvider;
        this.orderEntryManagerProvider = orderEntryManagerProvider;
        this.orderEntryPriceStepHelperProvider = orderEntryPriceStepHelperProvider;
        this.runLoopProvider = runLoopProvider;
        this.busProvider = busProvider;
    }

    @Override
    public void injectMembers(CompactStopPriceMutatorView instance) {
        // DoubleCheck.lazy calls the provider at most once, on the first get, and caches that
        // result. A new wrapper is made per call, so two views injected here share a value only if
        // the provider itself returns the same object.
        injectOrderEntryPricingState(instance, DoubleCheck.lazy(orderEntryPricingStateProvider));
        injectOrderEntryMutationHelper(instance, DoubleCheck.lazy(orderEntryMutationHelperProvider));
        injectOrderEntryManager(instance, DoubleCheck.lazy(orderEntryManagerProvider));
        injectOrderEntryPriceStepHelper(instance, DoubleCheck.lazy(orderEntryPriceStepHelperProvider));
        // Unlike the four Lazy fields above, these two providers run now, during injection, and
        // the view holds the resolved objects.
        injectRunLoop(instance, runLoopProvider.get());
        injectBus(instance, busProvider.get());
    }

    public static MembersInjector<CompactStopPriceMutatorView> create(Provider<com.cylania.ui.orderEntry.manager.OrderEntryPricingState> orderEntryPricingStateProvider, Provider<com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper> orderEntryMutationHelperProvider, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryPriceStepHelper> orderEntryPriceStepHelperProvider, Provider<RunLoop> runLoopProvider, Provider<Bus> busProvider) {
        return new CompactStopPriceMutatorView_MembersInjector(orderEntryPricingStateProvider, orderEntryMutationHelperProvider, orderEntryManagerProvider, orderEntryPriceStepHelperProvider, runLoopProvider, busProvider);
    }

    /**
     * The static inject methods assign straight to the view's fields, so those fields must be
     * visible to this package. They can also be called on their own to set a single field.
     */
    public static void injectOrderEntryPricingState(CompactStopPriceMutatorView instance, Lazy<com.cylania.ui.orderEntry.manager.OrderEntryPricingState> orderEntryPricingState) {
        instance.orderEntryPricingState = orderEntryPricingState;
    }

    public static void injectOrderEntryMutationHelper(CompactStopPriceMutatorView instance, Lazy<com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper> orderEntryMutationHelper) {
        instance.orderEntryMutationHelper = orderEntryMutationHelper;
    }

    public static void injectOrderEntryManager(CompactStopPriceMutatorView instance, Lazy<OrderEntryManager> orderEntryManager) {
        instance.orderEntryManager = orderEntryManager;
    }

    public static void injectOrderEntryPriceStepHelper(CompactStopPriceMutatorView instance, Lazy<OrderEntryPriceStepHelper> orderEntryPriceStepHelper) {
        instance.orderEntryPriceStepHelper = orderEntryPriceStepHelper;
    }

    public static void injectRunLoop(CompactStopPriceMutatorView instance, RunLoop runLoop) {
        instance.runLoop = runLoop;
    }

    public static void injectBus(CompactStopPriceMutatorView instance, Bus bus) {
        instance.bus = bus;
    }
}

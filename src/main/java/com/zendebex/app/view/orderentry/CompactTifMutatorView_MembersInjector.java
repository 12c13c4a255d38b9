/*
 * Copies five dependencies into the fields of an already constructed CompactTifMutatorView. The
 * constructor or create stores one Provider per dependency, and injectMembers passes a value from
 * each to a static inject method that only assigns it. The mutation helper and manager are wrapped
 * with DoubleCheck.lazy, so their providers run on first get. The time-in-force state, run loop
 * and bus are resolved during injection itself.
 */
package com.zendebex.app.view.orderentry;

import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;
import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class CompactTifMutatorView_MembersInjector implements MembersInjector<CompactTifMutatorView> {
    private final Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;
    private final Provider<OrderEntryManager> orderEntryManagerProvider;
    private final Provider<OrderEntryTimeInForceState> orderEntryTifStateProvider;
    private final Provider<RunLoop> runLoopProvider;
    private final Provider<Bus> busProvider;

    public CompactTifMutatorView_MembersInjector(Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryTimeInForceState> orderEntryTifStateProvider, Provider<RunLoop> runLoopProvider, Provider<Bus> busProvider) {
        this.orderEntryMutationHelperProvider = orderEntryMutationHelperProvider;
        this.orderEntryManagerProvider = orderEntryManagerProvider;
        this.orderEntryTifStateProvider = orderEntryTifStateProvider;
        this.runLoopProvider = runLoopProvider;
        this.busProvider = busProvider;
    }

    @Override
    public void injectMembers(CompactTifMutatorView instance) {
        // Each call builds new Lazy wrappers, which call their provider once on the first get and
        // then cache the result.
        injectOrderEntryMutationHelper(instance, DoubleCheck.lazy(orderEntryMutationHelperProvider));
        injectOrderEntryManager(instance, DoubleCheck.lazy(orderEntryManagerProvider));
        // Resolved at once because the view's field holds the state object itself, not a Lazy.
        injectOrderEntryTifState(instance, orderEntryTifStateProvider.get());
        injectRunLoop(instance, runLoopProvider.get());
        injectBus(instance, busProvider.get());
    }

    public static MembersInjector<CompactTifMutatorView> create(Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryTimeInForceState> orderEntryTifStateProvider, Provider<RunLoop> runLoopProvider, Provider<Bus> busProvider) {
        return new CompactTifMutatorView_MembersInjector(orderEntryMutationHelperProvider, orderEntryManagerProvider, orderEntryTifStateProvider, runLoopProvider, busProvider);
    }

    /**
     * These assign straight to package-visible fields and can be used alone to set one dependency.
     */
    public static void injectOrderEntryMutationHelper(CompactTifMutatorView instance, Lazy<OrderEntryMutationHelper> orderEntryMutationHelper) {
        instance.orderEntryMutationHelper = orderEntryMutationHelper;
    }

    public static void injectOrderEntryManager(CompactTifMutatorView instance, Lazy<OrderEntryManager> orderEntryManager) {
        instance.orderEntryManager = orderEntryManager;
    }

    public static void injectOrderEntryTifState(CompactTifMutatorView instance, OrderEntryTimeInForceState orderEntryTifState) {
        instance.orderEntryTifState = orderEntryTifState;
    }

    public static void injectRunLoop(CompactTifMutatorView instance, RunLoop runLoop) {
        instance.runLoop = runLoop;
    }

    public static void injectBus(CompactTifMutatorView instance, Bus bus) {
        instance.bus = bus;
    }
}

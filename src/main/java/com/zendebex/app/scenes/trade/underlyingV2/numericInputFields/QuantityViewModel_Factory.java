/*
 * Creates QuantityViewModel instances from four providers: the run loop, the order entry mutation
 * helper, the trade session and the dry-run manager. The constructor and create only store the
 * providers. The values are read inside get(), which builds a new view model on every call through
 * newInstance.
 */
package com.zendebex.app.scenes.trade.underlyingV2.numericInputFields;

import com.cylania.trade.model.TradeSession;
import com.cylania.tw.amargination.TwAmarginationDryRunManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class QuantityViewModel_Factory implements Factory {
    private final Provider<RunLoop> runLoopProvider;

    private final Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

    private final Provider<TradeSession> tradeSessionProvider;

    private final Provider<TwAmarginationDryRunManager> twAmarginationDryRunManagerProvider;

    @Override
    public QuantityViewModel get() {
        // Each call asks all four providers again, in parameter order. Whether two view models
        // share a session depends only on what the trade session provider returns.
        return QuantityViewModel_Factory.newInstance(this.runLoopProvider.get(), this.orderEntryMutationHelperProvider.get(), this.tradeSessionProvider.get(), this.twAmarginationDryRunManagerProvider.get());
    }

    /**
     * Nothing is resolved here. Keeping the providers defers every lookup until get() runs.
     */
    public QuantityViewModel_Factory(Provider<RunLoop> runLoopProvider, Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider, Provider<TradeSession> tradeSessionProvider, Provider<TwAmarginationDryRunManager> twAmarginationDryRunManagerProvider) {
        this.runLoopProvider = runLoopProvider;
        this.orderEntryMutationHelperProvider = orderEntryMutationHelperProvider;
        this.tradeSessionProvider = tradeSessionProvider;
        this.twAmarginationDryRunManagerProvider = twAmarginationDryRunManagerProvider;
    }

    public static QuantityViewModel_Factory create(Provider<RunLoop> provider, Provider<OrderEntryMutationHelper> provider1, Provider<TradeSession> provider2, Provider<TwAmarginationDryRunManager> provider3) {
        return new QuantityViewModel_Factory(provider, provider1, provider2, provider3);
    }

    /**
     * The argument order must match the QuantityViewModel constructor. All four parameter types
     * differ, so a swap fails to compile rather than passing the wrong object.
     */
    public static QuantityViewModel newInstance(RunLoop loop, OrderEntryMutationHelper helper, TradeSession session, TwAmarginationDryRunManager manager) {
        return new QuantityViewModel(loop, helper, session, manager);
    }
}

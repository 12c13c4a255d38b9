/*
 * Dagger factory for OrderEntryLoadingState. get asks the three stored providers for a
 * QuoteService, an OptionChainService and a RunLoop, and passes them to newInstance, which calls
 * the injected constructor. create only wraps the providers, and newInstance can also be called
 * directly with existing dependencies.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.service.QuoteService;
import com.cylania.trade.service.OptionChainService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class OrderEntryLoadingState_Factory implements Factory {
    private final Provider<QuoteService> quoteServiceProvider;

    private final Provider<OptionChainService> optionChainServiceProvider;

    private final Provider<RunLoop> runLoopProvider;

    public OrderEntryLoadingState_Factory(Provider<QuoteService> quoteServiceProvider,
            Provider<OptionChainService> optionChainServiceProvider, Provider<RunLoop> runLoopProvider) {
        this.quoteServiceProvider = quoteServiceProvider;
        this.optionChainServiceProvider = optionChainServiceProvider;
        this.runLoopProvider = runLoopProvider;
    }

    @Override
    public OrderEntryLoadingState get() {
        return newInstance(quoteServiceProvider.get(), optionChainServiceProvider.get(), runLoopProvider.get());
    }

    public static OrderEntryLoadingState_Factory create(Provider<QuoteService> quoteServiceProvider,
            Provider<OptionChainService> optionChainServiceProvider, Provider<RunLoop> runLoopProvider) {
        return new OrderEntryLoadingState_Factory(quoteServiceProvider, optionChainServiceProvider, runLoopProvider);
    }

    public static OrderEntryLoadingState newInstance(QuoteService quoteService,
            OptionChainService optionChainService, RunLoop runLoop) {
        return new OrderEntryLoadingState(quoteService, optionChainService, runLoop);
    }
}

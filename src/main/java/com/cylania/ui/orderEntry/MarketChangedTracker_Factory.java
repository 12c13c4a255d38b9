/*
 * Dagger factory that builds a MarketChangedTracker from three providers, reading each provider
 * once per get call. create wraps the providers, and newInstance calls the injected constructor,
 * which uses the 33 ms throttle interval. Because the tracker is annotated @Reusable, the
 * component may reuse an instance instead of calling get each time.
 */
package com.cylania.ui.orderEntry;

import com.cylania.service.QuoteService;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class MarketChangedTracker_Factory
        implements Factory<MarketChangedTracker>
{
    private final Provider<RunLoop> runLoopProvider;
    private final Provider<QuoteService> quoteServiceProvider;
    private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

    /**
     * Each call resolves the providers again and constructs a new tracker; any caching is left to
     * the component.
     */
    @Override
    public MarketChangedTracker get( )
    {
        return newInstance(
                runLoopProvider.get(),
                quoteServiceProvider.get(),
                orderEntryLoadingStateProvider.get());
    }

    public MarketChangedTracker_Factory(
            Provider<RunLoop> runLoopProvider,
            Provider<QuoteService> quoteServiceProvider,
            Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider )
    {
        this.runLoopProvider = runLoopProvider;
        this.quoteServiceProvider = quoteServiceProvider;
        this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    }

    public static MarketChangedTracker_Factory create(
            final Provider<RunLoop> runLoopProvider,
            final Provider<QuoteService> quoteServiceProvider,
            final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider )
    {
        return new MarketChangedTracker_Factory(
                runLoopProvider,
                quoteServiceProvider,
                orderEntryLoadingStateProvider);
    }

    /**
     * Lets callers build a tracker from dependencies they already hold, without provider wrappers.
     */
    public static MarketChangedTracker
    newInstance( final RunLoop runLoop,
                 final QuoteService quoteService,
                 final OrderEntryLoadingState orderEntryLoadingState )
    {
        return new MarketChangedTracker( runLoop, quoteService, orderEntryLoadingState );
    }
}

/*
 * Groups subscribed option quotes by underlying security and keeps one OptionStatisticsUpdater per
 * underlying. The constructor listens for the quote service's option subscribe and unsubscribe
 * events, then seeds the map with options already subscribed. add creates an updater when the
 * first option for an underlying arrives, and remove tears it down once its last option is gone.
 * pause and resume pass through to every updater.
 */
package com.cylania.ui.manager;

import com.cylania.service.QuoteService;
import com.cylania.service.QuoteServiceEvent;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;

import dagger.Reusable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.runloop.RunLoop;

@Reusable
public class OptionStatisticsManager {
    public static final int DEFAULT_WAIT = 1000;

    /**
     * Passed unchanged to every updater; DEFAULT_WAIT when built through injection.
     */
    protected final long wait;
    private final QuoteService quoteService;
    private final RunLoop runLoop;
    private final Map<Security, OptionStatisticsUpdater> updaters = new HashMap<>();

    @Inject
    public OptionStatisticsManager(QuoteService quoteService, RunLoop runLoop) {
        this(quoteService, runLoop, DEFAULT_WAIT);
    }

    public OptionStatisticsManager(QuoteService quoteService, RunLoop runLoop, long wait) {
        this.quoteService = quoteService;
        this.runLoop = runLoop;
        this.wait = wait;
        // Each quote in these events is cast to OptionQuote, so any other Quote type throws
        // ClassCastException.
        this.quoteService.addObserver(QuoteServiceEvent.Type.optionUnsubscribe, (event) -> {
            for(Quote quote : event.getQuotes()) {
                remove((OptionQuote) quote);
            }
        });

        this.quoteService.addObserver(QuoteServiceEvent.Type.optionSubscribe, (event) -> {
            for(Quote quote : event.getQuotes()) {
                add((OptionQuote) quote);
            }
        });

        this.quoteService.getSubscribedOptionQuotes().forEach(this::add);
    }

    public boolean add(final OptionQuote quote) {
        // The key is the option's underlying, so two options on the same underlying share one
        // updater; the underlying quote is fetched from the service only for the first.
        Security key = quote.getSecurity().getUnderlyingSecurity();
        OptionStatisticsUpdater optionStatisticsUpdater = updaters.get(key);
        Quantity notionalMultiplier = FuturesContract.lookupNotionalMultiplier(key);
        if(optionStatisticsUpdater == null) {
            optionStatisticsUpdater = buildOptionStatisticsUpdater((UnderlyingQuote) quoteService.getQuote(key), notionalMultiplier);
            updaters.put(key, optionStatisticsUpdater);
        }

        return optionStatisticsUpdater.add(quote);
    }

    /**
     * Overridable hook for creating updaters; add calls it once per new underlying.
     */
    protected OptionStatisticsUpdater buildOptionStatisticsUpdater(UnderlyingQuote quote, Quantity notionalMultiplier) {
        return new OptionStatisticsUpdater(quote, runLoop, wait, notionalMultiplier);
    }

    public void pause() {
        for(OptionStatisticsUpdater updater : updaters.values()) {
            updater.pause();
        }
    }

    public boolean remove(final OptionQuote quote) {
        Security key = quote.getSecurity().getUnderlyingSecurity();
        OptionStatisticsUpdater optionStatisticsUpdater = updaters.get(key);
        // An option whose underlying has no updater returns false with no side effects.
        if(optionStatisticsUpdater == null) {
            return false;
        } else {
            final boolean result = optionStatisticsUpdater.remove(quote);
            // Removing the last option unsubscribes the underlying quote and drops the updater, so
            // a later add for that underlying starts over.
            if(optionStatisticsUpdater.isEmpty()) {
                tearDown(optionStatisticsUpdater);
            }

            return result;
        }
    }

    public void resume() {
        for(OptionStatisticsUpdater updater : updaters.values()) {
            updater.resume();
        }
    }

    protected void tearDown(OptionStatisticsUpdater optionStatisticsUpdater) {
        quoteService.unsubscribeQuote(optionStatisticsUpdater.getUnderlyingQuote());
        optionStatisticsUpdater.tearDown();

        updaters.remove(optionStatisticsUpdater.getUnderlyingQuote().getSecurity());
    }
}

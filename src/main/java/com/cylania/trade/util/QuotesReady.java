/*
 * Marks itself loaded once every quote in a fixed set has either loaded with a usable price or
 * failed to load. Prices are first inspected when the wrapped AllRequestState completes, and then
 * every quote is checked. A loaded quote that lacks a price gets a weak observer on its bid or
 * last property, and a later change re-checks just that quote. Failed quotes still count toward
 * completion and are collected for getErrored.
 */
package com.cylania.trade.util;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.util.AllRequestState;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Request state that becomes loaded once the given quotes have loaded with a usable price
 * (bid for options, last otherwise).
 */
public class QuotesReady extends RequestState {

    /**
     * Fires once all quotes have finished their own load; prices are not inspected before then.
     */
    private final CompleteListener quoteLoadedComplete = new CompleteListener() {

        @Override
        public void onComplete(RequestState sender) {
            for (Quote quote : quotes) {
                checkPriceState(quote);
            }
        }
    };

    private final Observer<ChangeEvent> quoteChangedObserver = new Observer<ChangeEvent>() {
        @Override
        public void observe(ChangeEvent arg) {
            checkPriceState((Quote) arg.getSource());
        }
    };

    /**
     * The strong quoteChangedObserver field keeps the observer wrapped here reachable for as long
     * as this object lives.
     */
    private final WeakObserver<ChangeEvent> weakQuoteChangedObserver = new WeakObserver<>(
            quoteChangedObserver);

    /** Holds quotes that failed to load. */
    private final List<Quote> errored;
    private final AllRequestState quoteLoaded;

    /**
     * The number of counted quotes needed before setLoaded(true), fixed at construction from the
     * copied list.
     */
    private final int expectedCompleteCount;
    private int completeCount = 0;
    private final List<Quote> quotes;

    public QuotesReady(Quote... quotes) {
        this(Arrays.asList(quotes));
    }

    public QuotesReady(Collection<Quote> quotes) {
        // Copies the input, so later changes to the caller's collection do not alter the set being
        // awaited.
        this.quotes = new ArrayList<>(quotes);
        this.errored = new ArrayList<>(quotes.size());
        this.expectedCompleteCount = this.quotes.size();
        this.quoteLoaded = new AllRequestState(this.quotes);
        this.quoteLoaded.addCompleteListener(quoteLoadedComplete);
    }

    private void addQuoteObservers(Quote quote) {
        if (quote instanceof OptionQuote) {
            quote.addObserverOnce(Quote.Property.bid, weakQuoteChangedObserver);
        } else {
            quote.addObserverOnce(Quote.Property.last, weakQuoteChangedObserver);
        }
    }

    /**
     * Options are judged by their bid and other quotes by their last price; NaN means no usable
     * price yet.
     */
    public static boolean isValid(Quote quote) {
        if (quote instanceof OptionQuote) {
            return !Double.isNaN(quote.getBid());
        } else {
            return !Double.isNaN(quote.getLast());
        }

    }

    /**
     * Synchronized because it runs both from the completion listener and from quote change events.
     * Each valid or failed quote increments completeCount, and reaching expectedCompleteCount sets
     * the loaded state. A loaded quote with no price adds nothing to the count and waits for its
     * next change.
     */
    protected synchronized void checkPriceState(Quote quote) {
        if (quote.isLoaded()) {
            if (isValid(quote)) {
                if ((++completeCount) == expectedCompleteCount) {
                    setLoaded(true);
                }
            } else {
                // add observer for quote change event
                addQuoteObservers(quote);
            }
        } else {
            // if we have data errors or cancels lets just skip it for now and treat them as complete
            errored.add(quote);
            if ((++completeCount) == expectedCompleteCount) {
                setLoaded(true);
            }
        }
    }

    public List<Quote> getErrored() {
        return Collections.unmodifiableList(errored);
    }

}

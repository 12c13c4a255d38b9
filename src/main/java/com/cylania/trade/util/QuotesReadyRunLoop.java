/*
 * Waits on a run loop, with a time limit, for a set of quotes to load with usable prices. Load
 * completion and price changes do not check prices directly; they ask scheduleOnce to run
 * checkQuotesPriceState on the loop, which resets the count and re-checks every quote. The wait
 * ends when a pass counts every quote as valid or failed, which cancels the timer, or when
 * maxQuoteWaitDurationMs elapses first, which sets loaded regardless.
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

import tasty.runloop.LoopCancellable;
import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;

public class QuotesReadyRunLoop extends RequestState {

    /**
     * Factory method; construction starts the timeout at once.
     */
    public static QuotesReadyRunLoop await(RunLoop loop, long maxQuoteWaitDurationMs, Quote... quotes) {
        return await(loop, maxQuoteWaitDurationMs, Arrays.asList(quotes));
    }

    public static QuotesReadyRunLoop await(RunLoop loop, long maxQuoteWaitDurationMs, Collection<Quote> quotes) {
        return new QuotesReadyRunLoop(loop, maxQuoteWaitDurationMs, quotes);
    }

    private final ScheduleOnce scheduleOnce;

    private final CompleteListener quoteLoadedComplete;
    private final Observer<ChangeEvent> quoteChangedObserver;
    private final WeakObserver<ChangeEvent> weakQuoteChangedObserver;

    /** Holds quotes that failed to load. */
    private final List<Quote> errored;
    private final AllRequestState quoteLoaded;

    private final int expectedCompleteCount;
    private int completeCount = 0;
    private final List<Quote> quotes;
    private final LoopCancellable maxWaitLater;

    private QuotesReadyRunLoop(RunLoop loop, long maxQuoteWaitDurationMs, Collection<Quote> quotes) {
        // The scheduled task is the full re-check pass, and schedule() routes every listener
        // through it.
        this.scheduleOnce = new ScheduleOnce(loop, this::checkQuotesPriceState);

        this.quotes = new ArrayList<>(quotes);
        this.errored = new ArrayList<>(quotes.size());
        this.expectedCompleteCount = this.quotes.size();
        this.quoteLoaded = new AllRequestState(this.quotes);

        // Both listeners ignore their argument and only schedule a full pass, so it does not
        // matter which event triggered it.
        this.quoteLoadedComplete = replacement -> schedule();
        this.quoteChangedObserver = replacement -> schedule();
        this.weakQuoteChangedObserver = new WeakObserver<>(quoteChangedObserver);
        this.quoteLoaded.addCompleteListener(quoteLoadedComplete);

        // On timeout, if the wait has not completed, the loaded state is forced and scheduleOnce
        // is torn down.
        this.maxWaitLater = loop.later(maxQuoteWaitDurationMs, () -> {
            if (!isCompleted()) {
                setLoaded();
                scheduleOnce.tearDown();
            }
        });
    }

    /**
     * Options are observed on both bid and ask, because isValid needs both.
     */
    private void addQuoteObservers(Quote quote) {
        if (quote instanceof OptionQuote) {
            quote.addObserverOnce(Quote.Property.bid, weakQuoteChangedObserver);
            quote.addObserverOnce(Quote.Property.ask, weakQuoteChangedObserver);
        } else {
            quote.addObserverOnce(Quote.Property.last, weakQuoteChangedObserver);
        }
    }

    /**
     * An option needs both bid and ask to be non-NaN; any other quote needs a last price.
     */
    public static boolean isValid(Quote quote) {
        if (quote instanceof OptionQuote) {
            return Double.isNaN(quote.getBid())
                    || Double.isNaN(quote.getAsk())
                    ? false : true;
        } else {
            return !Double.isNaN(quote.getLast());
        }

    }

    /**
     * Once the wait is loaded, further events are dropped instead of scheduling another pass.
     */
    private void schedule() {
        if (isLoaded()) {
            return;
        }

        scheduleOnce.schedule();
    }

    /**
     * Completion is tested only in the valid branch; a failed quote raises the count without
     * testing it.
     */
    protected synchronized void checkPriceState(Quote quote) {
        if (quote.isLoaded()) {
            if (isValid(quote)) {
                if ((++completeCount) == expectedCompleteCount) {
                    setLoaded();
                    maxWaitLater.cancel();
                    scheduleOnce.tearDown();
                }
            } else {
                // add observer for quote change event
                addQuoteObservers(quote);
            }
        } else {
            // if we have data errors or cancels lets just skip it for now and treat them as complete
            completeCount++;
            errored.add(quote);
        }
    }

    void checkQuotesPriceState() {
        // The count restarts on each pass because every quote is counted again; without the reset,
        // repeated passes would run past expectedCompleteCount.
        completeCount = 0;
        for (Quote quote : quotes) {
            checkPriceState(quote);
        }
    }

    public List<Quote> getErrored() {
        return Collections.unmodifiableList(errored);
    }

}

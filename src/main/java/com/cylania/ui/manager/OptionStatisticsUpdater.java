/*
 * Keeps a set of option quotes whose statistics are recomputed by one throttled run-loop task. The
 * task is scheduled when a new quote is added, when the underlying quote's last price changes, and
 * on resume. Each run computes statistics for every managed quote against the underlying at a
 * single timestamp and then applies them back to those quotes. While paused, pending work is
 * cancelled and scheduling requests are ignored until resume. tearDown detaches the price observer
 * and tears down the scheduler.
 */
package com.cylania.ui.manager;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.model.option.OptionStatistics;
import com.cylania.trade.model.option.OptionStatisticsCalculator;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import tasty.common.Quantity;
import tasty.runloop.LoopRunnable;
import tasty.runloop.RunLoop;

/**
 * Manages scheduling and updating option statistics based on a {@link RunLoop} with an "interval"
 * and listening for changes in the "last" of the underlying security.
 */
public class OptionStatisticsUpdater implements TearDownable {

    public static final double EPS = 0.001;

    private final Set<OptionQuote> managed = new HashSet<>();
    private final Runnable updateStats = this::doUpdateStats;
    /**
     * Held in a field so the observer wrapped by weakSchedule stays reachable for as long as this
     * updater is.
     */
    private final Observer<ChangeEvent> schedule = evt -> doSchedule();
    private final WeakObserver<ChangeEvent> weakSchedule = new WeakObserver<>(schedule);

    private boolean paused = false;

    private final UnderlyingQuote underlyingQuote;
    private final Quantity notionalMultiplier;
    private final LoopRunnable scheduler;

    public OptionStatisticsUpdater(UnderlyingQuote underlyingQuote, RunLoop loop, long interval, Quantity notionalMultiplier) {
        this.underlyingQuote = underlyingQuote;
        this.notionalMultiplier = notionalMultiplier;
        // All scheduling goes through this throttled runnable with the given interval rather than
        // calling doUpdateStats directly.
        this.scheduler = loop.throttle(interval, updateStats);
        // The underlying quote is given the wrapper, not the lambda itself, and tearDown must
        // remove this same instance.
        this.underlyingQuote.addObserver(Quote.Property.last, weakSchedule);
    }

    public boolean add(OptionQuote optionQuote) {
        boolean added = managed.add(optionQuote);
        if (added) {
            // Only a newly added quote triggers a recompute; adding a quote already in the set
            // returns false and schedules nothing.
            doSchedule();
        }
        return added;
    }

    protected void doSchedule() {
        // Price changes and additions while paused are dropped here; resume schedules one run to
        // catch up.
        if (paused) return;
        scheduler.schedule();
    }

    protected void doUpdateStats() {
        // One timestamp is taken so that every quote in the batch is computed against the same
        // time.
        long now = System.currentTimeMillis();
        Map<Security, OptionStatistics> statisticsMap =
                OptionStatisticsCalculator.compute(underlyingQuote, managed, notionalMultiplier, now);
        OptionStatisticsCalculator.apply(managed, statisticsMap);
    }

    public UnderlyingQuote getUnderlyingQuote() {
        return underlyingQuote;
    }

    public boolean isEmpty() {
        return managed.isEmpty();
    }

    public void pause() {
        paused = true;
        scheduler.cancel();
    }

    public boolean remove(OptionQuote optionQuote) {
        // Removal does not schedule a recompute.
        return managed.remove(optionQuote);
    }

    public void resume() {
        paused = false;
        // Schedules unconditionally, so changes that arrived while paused are reflected on the
        // next run.
        scheduler.schedule();
    }

    @Override
    public void tearDown() {
        underlyingQuote.removeObserver(Quote.Property.last, weakSchedule);
        scheduler.tearDown();
    }
}

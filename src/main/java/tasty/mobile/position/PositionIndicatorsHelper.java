/*
 * Calls a callback, throttled through the run loop, when the watched underlying's in-the-money
 * flag, stock entry or options change. setPositionEntries moves the subscriptions from the old
 * entries to the new ones. tearDown detaches them and stops the updater. The nested Factory holds
 * the injected run loop and creates one helper per callback.
 */
package tasty.mobile.position;

import com.cylania.boule.TearDownable;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.position.PositionStatistics;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

public class PositionIndicatorsHelper implements TearDownable {

    private final RunLoopUpdater indicatorsUpdater;
    private UnderlyingPositionEntries positionEntries;

    private PositionIndicatorsHelper(RunLoop runLoop, Runnable callback) {
        // Wrapping the callback in runLoop.throttle batches bursts of changes into fewer callback
        // runs.
        this.indicatorsUpdater = RunLoopUpdater.wrap(runLoop.throttle(33, callback));
    }

    public void setPositionEntries(UnderlyingPositionEntries positionEntries) {
        // The old entries are unsubscribed first, so replaced entries stop triggering the
        // callback; passing the same object again simply re-subscribes it.
        if (this.positionEntries != null) {
            indicatorsUpdater
                .off(this.positionEntries, PositionStatistics.Property.inTheMoney)
                .off(this.positionEntries, UnderlyingPositionEntries.Property.stock)
                .off(this.positionEntries.getOptions());
        }

        this.positionEntries = positionEntries;

        // A null argument leaves the helper listening to nothing.
        if (this.positionEntries != null) {
            indicatorsUpdater
                .on(this.positionEntries, PositionStatistics.Property.inTheMoney)
                .on(this.positionEntries, UnderlyingPositionEntries.Property.stock)
                .on(this.positionEntries.getOptions());
        }
    }

    @Override
    public void tearDown() {
        // Listeners are removed before the updater is torn down, so no subscriptions are left on
        // the entries.
        setPositionEntries(null);
        indicatorsUpdater.tearDown();
    }

    @Reusable
    public static class Factory {

        private final RunLoop runLoop;

        @Inject
        public Factory(RunLoop runLoop) {
            this.runLoop = runLoop;
        }

        public PositionIndicatorsHelper create(Runnable runnable) {
            return new PositionIndicatorsHelper(runLoop, runnable);
        }
    }
}

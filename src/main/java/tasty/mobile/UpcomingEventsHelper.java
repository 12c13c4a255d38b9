/*
 * Runs a caller-supplied callback when the dividend date or earnings of the current stock quote
 * change, with changes passed through a run-loop debounce of 33. setStockQuote moves the two
 * property listeners from the old quote to the new one, and tearDown detaches them and then
 * releases the updater. Instances are built only through the nested Factory, which supplies the
 * RunLoop.
 */
package tasty.mobile;

import androidx.annotation.NonNull;

import com.cylania.boule.TearDownable;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.StockQuote;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

public class UpcomingEventsHelper implements TearDownable {

    private StockQuote stockQuote;
    private final RunLoopUpdater upcomingEventsUpdater;

    private UpcomingEventsHelper(RunLoop runLoop, Runnable callback) {
        upcomingEventsUpdater = RunLoopUpdater.wrap(runLoop.debounce(33L, callback));
    }

    public void setStockQuote(StockQuote stockQuote) {

        // The old quote is detached first so that it stops firing the callback once it has been
        // replaced. Passing the same quote again detaches it and then reattaches it.
        if(this.stockQuote != null) {
            upcomingEventsUpdater.off(this.stockQuote, StockQuote.Property.dividendDate).off(this.stockQuote, StockQuote.Property.earnings);
        }

        this.stockQuote = stockQuote;

        if(this.stockQuote != null) {
            upcomingEventsUpdater.on(this.stockQuote, StockQuote.Property.dividendDate).on(this.stockQuote, StockQuote.Property.earnings);
        }

    }

    @Override
    public void tearDown() {
        // Clearing the quote removes both property listeners before the updater itself is torn
        // down.
        setStockQuote(null);
        upcomingEventsUpdater.tearDown();
    }

    @Reusable
    public static class Factory {

        private final RunLoop runLoop;

        @Inject
        public Factory(RunLoop runLoop) {
            this.runLoop = runLoop;
        }

        @NonNull
        public UpcomingEventsHelper create(Runnable callback) {
            return new UpcomingEventsHelper(runLoop, callback);
        }
    }
}

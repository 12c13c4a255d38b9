/*
 * Keeps a DistributionHelper for one quote expiration up to date as the market changes. A
 * throttled run-loop updater is subscribed to the market-changed tracker at construction. Each run
 * rebuilds the helper from the underlying stock quote and the expiration, and publishes it only
 * when it differs enough from the current one. schedule() forces a run, and tearDown() stops the
 * updater.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.math.util.DistributionHelper;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.MarketChangedTracker;

import tasty.runloop.RunLoop;

public class TableExpirationDistributionState extends BouleObject {

    public enum Property implements Key {
        distributionHelper;
    }

    private BouleProperty<DistributionHelper> distributionHelper = new BouleProperty<>(this, Property.distributionHelper);

    private final RunLoop runLoop;
    private final MarketChangedTracker marketChangedTracker;
    private final QuoteExpiration quoteExpiration;
    private final RunLoopUpdater scheduler;

    public TableExpirationDistributionState(
            RunLoop runLoop,
            MarketChangedTracker marketChangedTracker,
            QuoteExpiration quoteExpiration) {
        this.runLoop = runLoop;
        this.marketChangedTracker = marketChangedTracker;
        this.quoteExpiration = quoteExpiration;

        // Throttling with an argument of 33 turns bursts of market changes into fewer update runs.
        scheduler = RunLoopUpdater.wrap(runLoop.throttle(33L, this::update));
        scheduler.on(marketChangedTracker);
    }


    public BouleProperty<DistributionHelper> distributionHelperProperty() {
        return distributionHelper;
    }


    public DistributionHelper getDistributionHelper() {
        return distributionHelper.get();
    }


    public void schedule() {
        scheduler.schedule();
    }


    public void setDistributionHelper(DistributionHelper distributionHelper) {
        this.distributionHelper.set(distributionHelper);
    }



    @Override
    public void tearDown() {
        super.tearDown();
        scheduler.tearDown();
    }

    protected void update() {
        UnderlyingQuote stockUnderlying = marketChangedTracker.getUnderlyingStockQuote();
        // With no stock quote, or with expirations still loading, there is nothing to compute. The
        // previous helper, possibly null, stays in place.
        if (stockUnderlying == null || !stockUnderlying.getExpirations().isLoaded()) {
            return;
        }

        DistributionHelper distributionHelper = getDistributionHelper();

        DistributionHelper newDistributionHelper = DistributionHelper.withStockQuoteAndQuoteExpiration(
                stockUnderlying, quoteExpiration
        );

        // Replacing the helper only when the old one is null or not similar keeps the property's
        // listeners from firing on near-identical recalculations.
        if (distributionHelper == null || !DistributionHelper.isSimilar(distributionHelper, newDistributionHelper)) {
            setDistributionHelper(newDistributionHelper);
        }
    }

}

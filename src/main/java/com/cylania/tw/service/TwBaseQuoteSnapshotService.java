/*
 * Base for services that build quote snapshots for underlying securities. Each security gets a
 * futures or stock quote, and both entry points funnel into the two-argument updateSnapshots.
 */
package com.cylania.tw.service;

import com.cylania.model.QuoteSnapshots;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.FuturesQuote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;

import java.util.Collection;
import java.util.function.Function;

public abstract class TwBaseQuoteSnapshotService implements QuoteSnapshotService<UnderlyingQuote> {

    /**
     * Futures securities get a FuturesQuote, and every other asset type falls back to a
     * StockQuote.
     */
    public static final Function<Security, UnderlyingQuote> CREATOR =
        (security) -> security.getAssetType().isFutures() ?
            new FuturesQuote(security) : new StockQuote(security);

    @Override
    public QuoteSnapshots<UnderlyingQuote> getSnapshots(Collection<Security> securities) {
        // The container is sized to the number of securities and fills missing quotes through
        // CREATOR.
        QuoteSnapshots<UnderlyingQuote> out = new QuoteSnapshots<UnderlyingQuote>(UnderlyingQuote.class,
            CREATOR, securities.size());
        return updateSnapshots(out, securities);
    }

    @Override
    public QuoteSnapshots<UnderlyingQuote> updateSnapshots(QuoteSnapshots<UnderlyingQuote> snapshotsToUpdate) {
        // Refreshing reuses the securities the container already tracks.
        return updateSnapshots(snapshotsToUpdate, snapshotsToUpdate.getSecurities());
    }
}

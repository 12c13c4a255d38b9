package com.cylania.service;

import com.cylania.model.QuoteSnapshots;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

import java.util.Collection;

/**
 * Provides details for snapshot details for a list of {@link Quote quotes}.
 */
public interface QuoteSnapshotService<T extends Quote> {
    /**
     * Gets the quote snapshot details for the requested list of {@link Quote quotes}.
     *
     * @param securities the list of securities requested for snapshot details.
     * @return a result with the list of quote snapshot details.
     */
    QuoteSnapshots<T> getSnapshots(Collection<Security> securities);

    /**
     * Performs the same action as {@link #getSnapshots(Collection)} but provides
     * a convenience means to refresh a set of {@link QuoteSnapshots} from an
     * existing set that may be loading or may be completed.
     *
     * @param snapshots An observable to update with details from the api call.
     * @return An observable that will be updated with this call.
     */
    QuoteSnapshots<T> updateSnapshots(QuoteSnapshots<T> snapshots);

    /**
     * Performs the same action as {@link #updateSnapshots(QuoteSnapshots)} but provides
     * an overridden means to limit requests to only the specific securities which should
     * be updated as part as an existing {@link QuoteSnapshots}.
     *
     * @param snapshots An observable to update with details from the api call.
     * @param securities A list of securities to update that are part of the overall existing
     *                   {@link QuoteSnapshots}.
     * @return An observable that will be updated with this call.
     */
    QuoteSnapshots<T> updateSnapshots(QuoteSnapshots<T> snapshots, Collection<Security> securities);

}

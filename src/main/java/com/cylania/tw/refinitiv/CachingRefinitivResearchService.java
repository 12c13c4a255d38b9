/*
 * Puts an in-memory cache in front of HttpRefinitivResearchService so that each security's
 * consensus and snapshot report are fetched once and then returned at once. Each fetch method
 * checks the cache first. On a miss it runs the HTTP request and stores the result as it passes
 * through. Fundamentals URLs are never cached. The cache belongs to one instance, and @Reusable
 * does not promise a single instance, so separate injections may keep separate caches.
 */
package com.cylania.tw.refinitiv;

import androidx.annotation.NonNull;

import com.cylania.trade.model.Security;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.HashMap;

import javax.inject.Inject;

import tasty.common.util.Tuple;

@Reusable
public final class CachingRefinitivResearchService implements RefinitivResearchService {
    /**
     * Shared by both fetch methods, with one entry per Security as keyed by its equals and
     * hashCode. Each half of an entry fills on its own, so a cached snapshot report does not stop
     * a consensus fetch.
     */
    final Cache cache = new Cache();
    private final HttpRefinitivResearchService httpService;

    @Inject
    public CachingRefinitivResearchService(HttpRefinitivResearchService httpService) {
        this.httpService = httpService;
    }

    @Override
    public WrappedRequestState<RefinitivConsensus> fetchConsensus(@NonNull Security security) {
        // A null here is a miss. Either the security has no entry, or its entry was made by
        // setSnapshotReport and its consensus half is still null.
        var consensus = cache.getConsensus(security);
        if (consensus != null) {
            return WrappedRequestState.wrappedSuccess(consensus);
        }

        // The value stored is whatever the HTTP result carries. If that is null, the next call
        // misses again and fetches again.
        return httpService.fetchConsensus(security).thenApply(w -> {
            cache.setConsensus(security, w);
            return w;
        });
    }

    @Override
    public WrappedRequestState<RefinitivSnapshotReport> fetchSnapshotReport(@NonNull Security security) {
        var snapshotReport = cache.getSnapshotReport(security);
        if (snapshotReport != null) {
            return WrappedRequestState.wrappedSuccess(snapshotReport);
        }

        // Same flow as fetchConsensus, but it uses the first half of the tuple.
        return httpService.fetchSnapshotReport(security).thenApply(w -> {
            cache.setSnapshotReport(security, w);
            return w;
        });
    }

    @Override
    public String getFundamentalsUrl(Security security, boolean windsorTw) {
        // Plain delegation that does not touch the cache.
        return httpService.getFundamentalsUrl(security, windsorTw);
    }

    // Each entry holds (snapshot report, consensus) for a security.
    static class Cache extends HashMap<Security, Tuple> {
        RefinitivConsensus getConsensus(Security security) {
            // containsKey guards the lookup, so an absent security gives null instead of calling
            // getSecond on a missing tuple.
            return containsKey(security) ? (RefinitivConsensus) get(security).getSecond() : null;
        }

        RefinitivSnapshotReport getSnapshotReport(Security security) {
            return containsKey(security) ? (RefinitivSnapshotReport) get(security).getFirst() : null;
        }

        void setConsensus(Security security, RefinitivConsensus consensus) {
            final var data = get(security);
            // Builds a new tuple instead of changing the old one, copying over the existing
            // snapshot report (null for a new security), so setting one half never clears the
            // other. Example: setSnapshotReport(s, r) followed by setConsensus(s, c) leaves the
            // entry as (r, c).
            put(security, new Tuple(data == null ? null : (RefinitivSnapshotReport) data.getFirst(), consensus));
        }

        void setSnapshotReport(Security security, RefinitivSnapshotReport snapshotReport) {
            final var data = get(security);
            // Mirror of setConsensus: it keeps the cached consensus and replaces only the snapshot
            // report.
            put(security, new Tuple(snapshotReport, data == null ? null : (RefinitivConsensus) data.getSecond()));
        }
    }
}

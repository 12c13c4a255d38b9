/*
 * Fetches bond instrument details over HTTP and keeps them in three caches: one request-state
 * cache for the full list, one for the active-only list, and a map from security to bond details.
 * Both list fetches hand fetchInstrumentDetails the matching cache and an unstarted request
 * lambda. Each parsed list is copied into lookupCache, so a later single-security call can answer
 * without a request. A single-security call checks the asset type first, then the map, and only
 * then requests one bond by symbol.
 */
package com.cylania.tw.service;

import com.cylania.model.BondDetails;
import com.cylania.net.RequestParameters;
import com.cylania.service.BondDetailsService;
import com.cylania.trade.model.Security;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwBondDetailsParser;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

@Reusable
public class TwBondDetailsService implements BondDetailsService {

    /**
     * Shared request state for the unfiltered list, passed to fetchInstrumentDetails by every
     * fetchBondDetails() call.
     */
    private final WrappedRequestState<List<BondDetails>> allCache = new WrappedRequestState<>();
    private final WrappedRequestState<List<BondDetails>> activeCache = new WrappedRequestState<>();
    /**
     * Keyed by Security, so a hit depends on Security equality. Entries are never removed in this
     * class, so a bond stays cached for the life of the instance.
     */
    private final HashMap<Security, BondDetails> lookupCache = new HashMap<>();
    private final TwHttpClient twHttpClient;
    private final TwInstrumentsService instrumentsService;

    @Inject
    public TwBondDetailsService(TwHttpClient twHttpClient, TwInstrumentsService instrumentsService) {
        this.twHttpClient = twHttpClient;
        this.instrumentsService = instrumentsService;
    }

    @Override
    public WrappedRequestState<List<BondDetails>> fetchBondDetails() {
        return fetchBondDetails(new RequestParameters());
    }

    /**
     * The full list uses allCache; the active-only list keeps its own cache.
     */
    private WrappedRequestState<List<BondDetails>> fetchBondDetails(RequestParameters parameters) {
        return fetchBondDetails(parameters, allCache);
    }

    private WrappedRequestState<List<BondDetails>> fetchBondDetails(RequestParameters parameters,
            WrappedRequestState<List<BondDetails>> cache) {
        // The HTTP call sits inside a lambda, so fetchInstrumentDetails receives it unstarted
        // alongside the cache it belongs to.
        return instrumentsService.fetchInstrumentDetails(
                cache,
                () -> twHttpClient.indexAsync2Parse(
                        TwBondDetailsParser::parseDetails,
                        parameters,
                        "instruments", BONDS
                ).thenApply(detailsList -> {
                    // Every bond in a fetched list, whether from the full or the active query, is
                    // recorded for single lookups. A duplicate security in the list keeps the last
                    // entry.
                    for (BondDetails details : detailsList) {
                        lookupCache.put(details.getSecurity(), details);
                    }
                    return detailsList;
                })
        );
    }

    @Override
    public WrappedRequestState<BondDetails> fetchBondDetails(Security security) {
        // A null or non-bond security gets an error state at once, without touching the map or the
        // network.
        if (isInvalidSecurity(security)) {
            return WrappedRequestState.wrappedError("Unable to fetch bond details for security that is not a bond asset");
        }
        BondDetails cachedValue = lookupCache.get(security);
        if (cachedValue != null) {
            return WrappedRequestState.wrappedSuccess(cachedValue);
        } else {
            WrappedRequestState<BondDetails> request = twHttpClient
                    .showAsync(
                            "instruments", BONDS, security.getSymbol()
                    ).thenApply(TwBondDetailsParser::parseDetails);
            // The result is stored only once the request succeeds, so a failed fetch leaves no
            // entry and the next call requests again.
            request.thenAccept(b -> lookupCache.put(security, b));
            return request;
        }
    }

    private static boolean isInvalidSecurity(Security security) {
        return security == null || !security.getAssetType().isBond();
    }

    @Override
    public WrappedRequestState<List<BondDetails>> fetchActiveBondDetails() {
        RequestParameters parameters = new RequestParameters();
        // Sends active=true as a query parameter; paired with activeCache, this list is cached
        // apart from the full one.
        parameters.add("active", "true");
        return fetchBondDetails(parameters, activeCache);
    }

    /**
     * Path segment that follows "instruments" for both the list and the single-bond endpoints.
     */
    public static final String BONDS = "bonds";
}

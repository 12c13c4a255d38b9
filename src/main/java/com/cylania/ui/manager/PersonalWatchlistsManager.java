/*
 * Default methods implement personal watchlist editing on top of three things an implementer
 * supplies: the trade session for the current account, the watchlist service, and the local
 * Watchlists collection. Creation paths build a Watchlist, send it to the service, and insert it
 * into the local collection at its sorted position only once the request completes as loaded. Edit
 * paths validate the watchlist, change it locally, then push it through updateWatchlist, which
 * chooses create or update by whether the name is already present locally. Most failures come back
 * as an error RequestState; createWatchlist(Watchlist) throws instead.
 */
package com.cylania.ui.manager;

import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.service.WatchlistService;
import com.cylania.trade.model.FuturesSecurity;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.util.CsvReader;
import com.cylania.util.RequestState;
import com.cylania.util.WatchlistParseCsvUtil;
import com.cylania.util.WrappedRequestState;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import tasty.common.util.CollectionUtil;
import tasty.common.util.TextCase;

/**
 * Manages the lifecycle of personal watchlists. Contract specified by implementing classes:
 * <ol><li>
 *      Maintain a reference to a {@link Watchlists} object.
 * </li><li>
 *      Implement a manner to {@link PersonalWatchlistsManager#tearDown()}.
 * </li></ol>
 *
 */
public interface PersonalWatchlistsManager {

    String INVALID_WATCHLIST_MESSAGE = "Cannot change a readonly watchlist";

    default Watchlist createWatchlist(String name, Security security) {
        final Watchlist watchlist = new Watchlist();
        watchlist.setName(name);
        watchlist.add(security);
        return createWatchlist(watchlist);
    }

    default Watchlist createWatchlist(String name, Security... securities) {
        return createWatchlist(name, Arrays.asList(securities));
    }

    default Watchlist createWatchlist(String name, Collection<Security> securities) {
        final Watchlist watchlist = new Watchlist();
        watchlist.setName(name);
        watchlist.addAll(securities);
        return createWatchlist(watchlist);
    }

    default Watchlist createWatchlist(Watchlist watchlist) {
        // Unlike the edit methods, an invalid watchlist here throws rather than returning an error
        // state.
        if(checkIfInValidWatchlist(watchlist)) throw new IllegalArgumentException("Watchlist not valid");
        getWatchlistService().createWatchlist(getTradeSession().getCurrentAccount(), watchlist);
        // Local insertion waits for completion and happens only when loaded, so a failed create
        // leaves the local collection unchanged.
        watchlist.addCompleteListener(state -> {
            if (state.isLoaded()) {
                final Watchlists watchlists = getWatchlists();
                int index = getWatchlistInsertionPoint(watchlist, watchlists);
                watchlists.add(index, watchlist);
            }
        });
        return watchlist;
    }

    static int getWatchlistInsertionPoint(Watchlist watchlist, Watchlists watchlists) {
        // Assumes the collection is sorted by Watchlist's natural ordering; a miss returns minus
        // the insertion point minus one, e.g. -3 becomes index 2.
        int index = Collections.binarySearch(watchlists, watchlist);
        if(index < 0) {
            index = -index - 1;
        }
        return index;
    }

    default RequestState addSecuritiesToWatchlist(List<Security> securities, Watchlist watchlist) {
        // An empty list is rejected before the watchlist is even validated.
        if (CollectionUtil.isEmpty(securities)) return RequestState.error("Securities missing");
        if (checkIfInValidWatchlist(watchlist)) return RequestState.error(INVALID_WATCHLIST_MESSAGE);
        watchlist.addAll(securities);
        return updateWatchlist(watchlist);
    }

    default RequestState addSecurityToWatchlist(Security security, Watchlist watchlist) {
        if (security == null) return RequestState.error("Symbol is missing");
        if (checkIfInValidWatchlist(watchlist)) return RequestState.error(INVALID_WATCHLIST_MESSAGE);
        // A false result from add is treated as a duplicate and reported without contacting the
        // service.
        if (watchlist.add(security)) {
            return updateWatchlist(watchlist);
        } else {
            return RequestState.error("Symbol already in Watchlist");
        }
    }

    default boolean checkIfInValidWatchlist(
            Watchlist watchlist) {
        // A null watchlist, a read-only one, or one with a blank name are all treated as invalid.
        return watchlist == null || watchlist.isReadOnly() || TextCase.isBlank(watchlist.getName());
    }

    default boolean checkIfWatchlistNameUnique(Watchlist watchlist) {
        for (Watchlist existing : getWatchlists()) {
            // Names are compared exactly and case-sensitively, and a watchlist already in the
            // collection counts as its own duplicate.
            if (Objects.equals(existing.getName(), watchlist.getName())) return false;
        }

        return true;
    }

    default Watchlist cloneWatchList(Watchlist watchlistToClone, String cloneName) {
        // Returns null when there is nothing to clone or the clone's name is already taken
        // locally.
        if (watchlistToClone != null && !getWatchlists().containsKey(cloneName)) {
            Watchlist wl = new Watchlist();
            wl.setName(cloneName);
            wl.addAll(watchlistToClone);

            getWatchlistService().createWatchlist(getTradeSession().getCurrentAccount(), wl);
            wl.addCompleteListener(state -> {
                if(state.isLoaded()) {
                    getWatchlists().add(getWatchlistInsertionPoint(wl, getWatchlists()), wl);
                }
            });
            return wl;
        }
        return null;
    }

    default Watchlist deleteWatchlist(Watchlist watchlist) {
        if (checkIfInValidWatchlist(watchlist)) {
            return null;
        }

        final Watchlists watchlists = getWatchlists();
        if(watchlists.contains(watchlist)) {
            Watchlist dWatchlist = getWatchlistService().deleteWatchlist(getTradeSession().getCurrentAccount(), watchlists, watchlist);
            // Unlike creation, this listener does not check isLoaded before removing the entry
            // from the local collection.
            dWatchlist.addCompleteListener(state -> watchlists.remove(dWatchlist));
            return dWatchlist;
        } else {
            // A watchlist missing from the local collection gets an error message and is returned
            // without any service call.
            watchlist.setErrorMessage("Watchlist unavailable for deletion");
            return watchlist;
        }
    }

    default boolean doesPersonalWatchlistExist(String watchlistName) {
        return getWatchlists().containsKey(watchlistName);
    }

    TradeSession getTradeSession();

    WatchlistService getWatchlistService();

    Watchlists getWatchlists();

    default RequestState importCsvToWatchlist(Watchlist existingWatchlist, CsvReader reader) {
        WrappedRequestState<List<Security>> wrappedRequestState = WatchlistParseCsvUtil.parseSecurities(reader);
        if(wrappedRequestState.isError()) {
            return RequestState.error(wrappedRequestState.getErrorMessage());
        }

        // An unknown name creates a new watchlist from the parsed securities; a known name appends
        // them to the given watchlist.
        if(!getWatchlists().containsKey(existingWatchlist.getName())) {
            return createWatchlist(existingWatchlist.getName(), wrappedRequestState.getValue());
        } else {
            return addSecuritiesToWatchlist(wrappedRequestState.getValue(), existingWatchlist);
        }
    }

    default RequestState moveSecurityInWatchlistByIndex(
            final Watchlist watchlist,
            int from,
            int to) {
        if (checkIfInValidWatchlist(watchlist)) return RequestState.error(INVALID_WATCHLIST_MESSAGE);
        // Moving to the same index succeeds without touching the watchlist or the service.
        if(from == to) return RequestState.success();

        final Security s = watchlist.remove(from);
        // The index is clamped after removal, e.g. in a list of 3 moving index 0 to 3 leaves size
        // 2, so the item is inserted at 2, the end.
        watchlist.add(Math.min(to, watchlist.size()), s);
        return updateWatchlist(watchlist);
    }

    void tearDown();

    default RequestState updateWatchlist(Watchlist watchlist) {
        if (checkIfInValidWatchlist(watchlist)) {
            return RequestState.error(INVALID_WATCHLIST_MESSAGE);
        }

        // A name not yet in the local collection is created on the service; otherwise the existing
        // one is updated.
        if (checkIfWatchlistNameUnique(watchlist)) {
            return getWatchlistService().createWatchlist(getTradeSession().getCurrentAccount(), watchlist);
        } else {
            return getWatchlistService().updateWatchlist(getTradeSession().getCurrentAccount(), watchlist);
        }
    }

    default RequestState removeSecurityFromWatchlist (final Security security, final Watchlist watchlist) {
        if (security == null) return RequestState.error("Symbol is missing");
        if (checkIfInValidWatchlist(watchlist)) return RequestState.error(INVALID_WATCHLIST_MESSAGE);

        boolean removed = watchlist.remove(security);

        // futures may be stored by their root symbol only
        if(!removed && security.getAssetType().isFutures()) {
            // Retries with the root-only form of the future before reporting the symbol as
            // missing.
            removed = watchlist.remove(FuturesSecurity.rootOnly(security.getRootSymbol()));
        }

        if(removed) {
            return updateWatchlist(watchlist);
        } else {
            return RequestState.error("Symbol not found in Watchlist");
        }
    }
}

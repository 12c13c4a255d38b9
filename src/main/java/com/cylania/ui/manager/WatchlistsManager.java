/*
 * Holds the shared Watchlists collection, fills it from WatchlistService when the trade session
 * becomes valid, and empties it when the session turns invalid. getWatchlists issues a service
 * request only while loading is false. When that request completes with data, the collection is
 * replaced by the server's lists and the multi-account positions watchlist is put first. The
 * existence checks and updatePublicWatchlist all work on this one collection, keyed by name plus a
 * public flag.
 */
package com.cylania.ui.manager;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.service.WatchlistService;
import com.cylania.trade.model.MultiAccountPositionWatchlist;
import com.cylania.trade.model.TradeSession;
import com.cylania.util.RequestState;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

@Reusable
public class WatchlistsManager implements TearDownable, PublicWatchlistsManager, PersonalWatchlistsManager {
    private final TradeSession tradeSession;
    private final WatchlistService watchlistService;
    private final Watchlists watchlists = new Watchlists();
    private final MultiAccountPositionWatchlist multiAccountWatchlist;

    /**
     * Runs on every change of the session's valid property: a valid session starts a load, and an
     * invalid one empties the collection and resets it so the next valid state starts afresh.
     */
    private final Observer<ChangeEvent> validObserver = new Observer<ChangeEvent>() {
        @Override
        public void observe(ChangeEvent event) {
            if (tradeSession.isValid()) {
                // populate watchlists
                getWatchlists();
            } else {
                // clear the current instance
                watchlists.clear();

                // reset the request state and unmark loading
                watchlists.resetRequestState();
                // Clearing this lets the next getWatchlists call issue a new request.
                loading = false;
            }
        }
    };
    private final WeakObserver<ChangeEvent> weakValidObserver = new WeakObserver<>(validObserver);

    /**
     * Set once a request is issued and reset only when the session turns invalid, so repeated
     * getWatchlists calls return the same collection without new requests.
     */
    private boolean loading = false;

    @Inject
    public WatchlistsManager(RunLoop runLoop, TradeSession tradeSession, SelectedAccountsManager selectedAccountsManager, WatchlistService watchlistService) {
        this(tradeSession, watchlistService, new MultiAccountPositionWatchlist(selectedAccountsManager, runLoop));
    }

    WatchlistsManager(TradeSession tradeSession, WatchlistService watchlistService, MultiAccountPositionWatchlist multiAccountWatchlist) {
        this.tradeSession = tradeSession;
        this.watchlistService = watchlistService;
        this.multiAccountWatchlist = multiAccountWatchlist;

        // Registered through the weak wrapper; the validObserver field holds the strong reference.
        tradeSession.addObserver(TradeSession.Property.valid, weakValidObserver);
    }

    /**
     * Index 0 keeps the positions watchlist ahead of the server-supplied lists.
     */
    private void addPositionsWatchlist () {
        watchlists.add(0, multiAccountWatchlist);
    }

    @Override
    public boolean doesPersonalWatchlistExist(String name) {
        // Goes through getWatchlists, which may start a load, so the answer reflects only what has
        // arrived so far. The false flag builds the personal-list key.
        return getWatchlists().findByKey(Watchlist.getKeyValue(name, false)) != null;
    }

    @Override
    public boolean doesPublicWatchlistExist(String name) {
        return getWatchlists().findByKey(Watchlist.getKeyValue(name, true)) != null;
    }

    /**
     * Builds a new Watchlists holding only the non-read-only entries; the manager's own collection
     * is untouched.
     */
    public Watchlists getDeletableWatchlists() {
        Watchlists list = new Watchlists();

        for (Watchlist watchlist: this.watchlists) {
            if (watchlist.isReadOnly()) {
                continue;
            }

            list.add(watchlist);
        }

        return list;
    }

    @Override
    public TradeSession getTradeSession() {
        return tradeSession;
    }

    @Override
    public WatchlistService getWatchlistService() {
        return watchlistService;
    }

    @Override
    public Watchlists getWatchlists() {
        if (!loading) {
            // This local shadows the field. Inside the listener, this.watchlists is the field and
            // watchlists is the service's result.
            Watchlists watchlists = watchlistService.getWatchlists(null);
            watchlists.addCompleteListener(requestState -> {
                if (requestState.isLoaded()) {
                    this.watchlists.clear();
                    this.watchlists.addAll(watchlists);
                    this.addPositionsWatchlist();
                }

                // Runs on every completion, loaded or not, so the shared collection reports the
                // request's outcome even when no data was copied.
                this.watchlists.syncWithAnotherRequest(watchlists);
            });
            loading = true;
        }
        return watchlists;
    }

    @Override
    public void tearDown() {
        // Tears down the positions watchlist and empties the collection.
        multiAccountWatchlist.tearDown();
        watchlists.clear();
    }

    @Override
    public void updatePublicWatchlist(Watchlist watchlist) {
        // A public watchlist that is not yet present is marked read-only and added as it is. An
        // existing one is updated in place: addAll then retainAll, so for existing {A,B} and
        // incoming {B,C}, A is dropped and C is gained.
        String name = watchlist.getName();
        if (!doesPublicWatchlistExist(name)) {
            watchlist.setReadOnly(true);
            watchlists.addObject(watchlist);
            return;
        }

        Watchlist existing = watchlists.findByKey(Watchlist.getKeyValue(name, true));
        existing.addAll(watchlist);
        existing.retainAll(watchlist);
    }
}

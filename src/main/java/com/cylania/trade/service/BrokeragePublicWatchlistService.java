/*
 * Combines a public watchlist source and a brokerage one behind a single WatchlistService. Create,
 * update and delete go only to the brokerage service and reject read-only watchlists.
 * getWatchlists starts both requests and returns one Watchlists that is filled as they complete.
 * Once the brokerage lists load, the combined result waits up to five seconds for the public
 * lists, then appends the brokerage lists and marks itself loaded. The pending timer is kept in an
 * instance field that every getWatchlists call on this object shares.
 */
package com.cylania.trade.service;

import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.service.WatchlistService;
import com.cylania.trade.model.Account;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.concurrent.TimeUnit;

import tasty.runloop.LoopCancellable;
import tasty.runloop.RunLoop;

@Reusable
public class BrokeragePublicWatchlistService implements WatchlistService {

    private static final long TIMEOUT = TimeUnit.SECONDS.toMillis(5L);

    private final WatchlistService publicWatchlistService;
    private final WatchlistService brokerageWatchlistService;
    private final RunLoop runLoop;
    /**
     * Timer for the most recent wait on public lists. A newer brokerage completion cancels the
     * timer stored here, and a public-list listener clears the field only if it still holds that
     * listener's own timer.
     */
    private LoopCancellable publicWatchlistRequestTimeout;

    public BrokeragePublicWatchlistService(WatchlistService publicWatchlistService, WatchlistService brokerageWatchlistService, RunLoop runLoop) {
        this.publicWatchlistService = publicWatchlistService;
        this.brokerageWatchlistService = brokerageWatchlistService;
        this.runLoop = runLoop;
    }

    @Override
    public Watchlist createWatchlist(Account account, Watchlist watchlist) {
        if (watchlist.isReadOnly()) {
            throw new IllegalArgumentException("Cannot create a readonly watchlist");
        }
        return brokerageWatchlistService.createWatchlist(account, watchlist);
    }

    @Override
    public Watchlist deleteWatchlist(Account account, Watchlists watchlists, Watchlist watchlist) {
        if (watchlist.isReadOnly()) {
            throw new IllegalArgumentException("Cannot delete a readonly watchlist");
        }
        // The brokerage call's return value is discarded. Removal from the collection depends
        // instead on the passed watchlist's own request state reaching loaded.
        brokerageWatchlistService.deleteWatchlist(account, watchlists, watchlist);
        watchlist.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                if (state.isLoaded()) {
                    watchlists.removeByKey(watchlist.getKeyValue());
                }
            }
        });
        return watchlist;
    }

    @Override
    public Watchlists getWatchlists(Account account) {
        Watchlists watchlists = new Watchlists(15);
        // The public source is asked with a null account, so its lists do not depend on which
        // account is passed in.
        Watchlists publicLists = publicWatchlistService.getWatchlists(null);
        publicLists.addCompleteListener(new PublicListsComplete(watchlists, publicLists));
        Watchlists brokerageLists = brokerageWatchlistService.getWatchlists(account);
        // Registered after the public listener, because this listener hooks further work onto
        // publicLists and needs both requests already started.
        brokerageLists.addCompleteListener(new BrokerageListsComplete(watchlists, publicLists, brokerageLists));
        return watchlists;
    }

    @Override
    public Watchlist updateWatchlist(Account account, Watchlist watchlist) {
        if (watchlist.isReadOnly()) {
            throw new IllegalArgumentException("Cannot update a readonly watchlist");
        }
        return brokerageWatchlistService.updateWatchlist(account, watchlist);
    }


    /**
     * On success, copies the public lists into the combined result. On failure, makes the combined
     * result mirror the failed request's state instead.
     */
    private static final class PublicListsComplete implements RequestState.CompleteListener {
        private final Watchlists watchlists;
        private final Watchlists publicLists;

        public PublicListsComplete(Watchlists watchlists, Watchlists publicLists) {
            this.watchlists = watchlists;
            this.publicLists = publicLists;
        }

        @Override
        public void onComplete(RequestState state) {
            if (state.isLoaded()) {
                watchlists.addAll(publicLists);
            } else {
                watchlists.syncWithAnotherRequest(state);
            }
        }
    }

    /**
     * A non-static inner class, because it must read and write the enclosing service's
     * publicWatchlistRequestTimeout field.
     */
    private final class BrokerageListsComplete implements RequestState.CompleteListener {
        private final Watchlists watchlists;
        private final Watchlists publicLists;
        private final Watchlists brokerageLists;

        public BrokerageListsComplete(Watchlists watchlists, Watchlists publicLists, Watchlists brokerageLists) {
            this.watchlists = watchlists;
            this.publicLists = publicLists;
            this.brokerageLists = brokerageLists;
        }

        @Override
        public void onComplete(RequestState state) {
            if (state.isLoaded()) {
                // Stops any timer left over from an earlier getWatchlists call on this service
                // before a new one replaces it.
                if (publicWatchlistRequestTimeout != null) {
                    publicWatchlistRequestTimeout.cancel();
                    publicWatchlistRequestTimeout.tearDown();
                }
                // When returning watchlists, opportunistically wait up to TIMEOUT for public watchlists to return
                final LoopCancellable timeout = runLoop.later(TIMEOUT, new Runnable() {
                    @Override
                    public void run() {
                        // If timed out, fire without waiting for the public watchlists
                        publicLists.tearDown();
                        // The timeout path tears down the public request and then completes the
                        // combined result using only the brokerage lists.
                        watchlists.addAll(brokerageLists);
                        watchlists.setLoaded();
                    }
                });
                // The identity of this local timeout is checked later, so a listener from an older
                // call cannot cancel a newer call's timer.
                publicWatchlistRequestTimeout = timeout;
                publicLists.addCompleteListener(new RequestState.CompleteListener() {
                    @Override
                    public void onComplete(RequestState state) {
                        // Cancels and clears the timer only if it still belongs to this call,
                        // which stops the timeout path from adding the brokerage lists again.
                        if (publicWatchlistRequestTimeout == timeout) {
                            publicWatchlistRequestTimeout.cancel();
                            publicWatchlistRequestTimeout.tearDown();
                            publicWatchlistRequestTimeout = null;
                        }
                        // Runs whether the public request succeeded or failed, so the brokerage
                        // lists are always appended once public lists complete.
                        watchlists.addAll(brokerageLists);
                        watchlists.setLoaded();
                    }
                });
            } else {
                watchlists.syncWithAnotherRequest(state);
            }
        }
    }
}

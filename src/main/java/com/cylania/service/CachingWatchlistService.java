package com.cylania.service;

import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.trade.model.Account;

import java.util.HashMap;
import java.util.Map;

/**
 * A {@link WatchlistService} that caches whatever the result of the last call to
 * {@link #getWatchlists(Account)}.
 * <p>
 * The caches can be cleared by calling {@link #clearCache()}.
 */
public class CachingWatchlistService implements WatchlistService {
    /**
     * Keyed by account; holds one cached Watchlists per account until clearCache is called.
     * Create, delete and update calls never touch this map, so a cached result can go stale after
     * them.
     */
    private final Map<Account, Watchlists> cache = new HashMap<>(5);
    private final WatchlistService delegate;

    /**
     * Constructs a {@link CachingWatchlistService} with the given delegate.
     *
     * @param delegate The underlying watchlist service.
     */
    public CachingWatchlistService(WatchlistService delegate) {
        this.delegate = delegate;
    }

    /**
     * Clear the watchlist caches.
     */
    public void clearCache() {
        cache.clear();
    }

    @Override
    public Watchlist createWatchlist(Account account, Watchlist list) {
        return delegate.createWatchlist(account, list);
    }

    @Override
    public Watchlist deleteWatchlist(Account account, Watchlists owner, Watchlist list) {
        return delegate.deleteWatchlist(account, owner, list);
    }

    @Override
    public Watchlists getWatchlists(Account account) {
        Watchlists watchlists = cache.get(account);
        if (watchlists == null) {
            // A null result from the delegate is stored but reads back as a miss, so the next call
            // asks the delegate again.
            cache.put(account, watchlists = delegate.getWatchlists(account));
        }
        return watchlists;
    }

    @Override
    public Watchlist updateWatchlist(Account account, Watchlist list) {
        return delegate.updateWatchlist(account, list);
    }
}

/*
 * Contract for creating, listing, updating and deleting an account's watchlists. The default
 * getWatchlists with a force flag ignores the flag and calls the one-argument version unless an
 * implementation overrides it.
 */
package com.cylania.service;

import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.trade.model.Account;

public interface WatchlistService {
   Watchlist createWatchlist(Account account, Watchlist watchlist);

   Watchlist deleteWatchlist(Account account, Watchlists watchlists, Watchlist watchlist);

   default Watchlists getWatchlists(Account account, boolean force) {
      return getWatchlists(account);
   }

   Watchlists getWatchlists(Account account);

   Watchlist updateWatchlist(Account account, Watchlist watchlist);
}

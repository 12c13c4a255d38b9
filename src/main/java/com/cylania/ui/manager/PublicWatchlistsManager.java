/*
 * Declares two operations on public watchlists: checking whether a name exists and pushing an
 * update to a selected watchlist.
 */
package com.cylania.ui.manager;

import com.cylania.model.Watchlist;

/**
 * Manages editing of public watchlists.
 */
public interface PublicWatchlistsManager {

    boolean doesPublicWatchlistExist(String publicWatchlistName);

    void updatePublicWatchlist(Watchlist selectedWatchlist);
}

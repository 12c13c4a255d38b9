/*
 * Builds NestedWatchlistBoulangerieDelegateImpl objects for Dagger from a table manager provider
 * and a nested watchlists manager provider. The factory stores the providers once, when it is
 * constructed. Each get() call asks both providers for a value and passes the values to
 * newInstance in constructor order. create wraps a pair of providers in a new factory.
 */
package com.zendebex.app.scenes.watchlist.select;

import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.WatchlistTableManager;

public final class NestedWatchlistBoulangerieDelegateImpl_Factory implements Factory {
  private final Provider<WatchlistTableManager> watchlistTableManagerProvider;

  /**
   * Paired with the table manager provider above; both are asked once for each delegate that is
   * built.
   */
  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  public NestedWatchlistBoulangerieDelegateImpl_Factory(
      Provider<WatchlistTableManager> watchlistTableManagerProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider) {
    this.watchlistTableManagerProvider = watchlistTableManagerProvider;
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
  }

  @Override
  public NestedWatchlistBoulangerieDelegateImpl get() {
    // Takes the table manager before the nested watchlists manager; if the first provider throws,
    // no nested manager is requested.
    return newInstance(watchlistTableManagerProvider.get(), nestedWatchlistsManagerProvider.get());
  }

  public static NestedWatchlistBoulangerieDelegateImpl_Factory create(
      Provider<WatchlistTableManager> watchlistTableManagerProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider) {
    return new NestedWatchlistBoulangerieDelegateImpl_Factory(
        watchlistTableManagerProvider, nestedWatchlistsManagerProvider);
  }

  /**
   * Skips the providers so callers that already hold both managers can construct the delegate
   * directly.
   */
  public static NestedWatchlistBoulangerieDelegateImpl newInstance(
      WatchlistTableManager watchlistTableManager,
      NestedWatchlistsManager nestedWatchlistsManager) {
    return new NestedWatchlistBoulangerieDelegateImpl(watchlistTableManager, nestedWatchlistsManager);
  }
}

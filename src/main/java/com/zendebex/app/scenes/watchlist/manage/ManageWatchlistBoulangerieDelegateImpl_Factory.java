/*
 * Builds ManageWatchlistBoulangerieDelegateImpl objects for Dagger from two providers: one for the
 * watchlist table manager and one for the nested watchlists manager. The factory stores the
 * providers once, when it is constructed. Each get() call asks both providers for a value and
 * passes the values to newInstance, which calls the delegate's constructor. create is the static
 * way to wrap a pair of providers in a new factory.
 */
package com.zendebex.app.scenes.watchlist.manage;

import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.WatchlistTableManager;

public final class ManageWatchlistBoulangerieDelegateImpl_Factory implements Factory {
  /**
   * Queried on every get() call, so whether the delegate receives a fresh or a shared table
   * manager depends on how this provider is scoped.
   */
  private final Provider<WatchlistTableManager> watchlistTableManagerProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistManagerProvider;

  public ManageWatchlistBoulangerieDelegateImpl_Factory(
      Provider<WatchlistTableManager> watchlistTableManagerProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistManagerProvider) {
    this.watchlistTableManagerProvider = watchlistTableManagerProvider;
    this.nestedWatchlistManagerProvider = nestedWatchlistManagerProvider;
  }

  /**
   * Takes the table manager before the nested manager, in the constructor's argument order; if the
   * first provider throws, the second is never asked.
   */
  @Override
  public ManageWatchlistBoulangerieDelegateImpl get() {
    return newInstance(watchlistTableManagerProvider.get(), nestedWatchlistManagerProvider.get());
  }

  /**
   * Does the same as the public constructor, as a static entry point that takes the providers in
   * the same order.
   */
  public static ManageWatchlistBoulangerieDelegateImpl_Factory create(
      Provider<WatchlistTableManager> watchlistTableManagerProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistManagerProvider) {
    return new ManageWatchlistBoulangerieDelegateImpl_Factory(
        watchlistTableManagerProvider, nestedWatchlistManagerProvider);
  }

  /**
   * Skips the providers so callers that already hold both managers can build the delegate
   * directly.
   */
  public static ManageWatchlistBoulangerieDelegateImpl newInstance(
      WatchlistTableManager watchlistTableManager,
      NestedWatchlistsManager nestedWatchlistManager) {
    return new ManageWatchlistBoulangerieDelegateImpl(watchlistTableManager, nestedWatchlistManager);
  }
}
